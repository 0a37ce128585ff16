// Stand-in for the Google Mobile Ads SDK (not served here): the feature flags; c3 on means the SDK's own initialization is available.
package c.e.b.b.e.a;

import android.content.Context;

public class xr {
    public static final pr<Boolean> c3 = new pr<>("gads:init:available", true);

    // The flags keep their built-in values here; nothing is fetched.
    public static void a(Context context) {
    }
}
