// Stand-in for the Google Mobile Ads SDK (not served here): the mediation initializer; keeps the app context.
package c.e.b.b.e.a;

import android.content.Context;

public class w10 {
    public static w10 b;
    public Context c;

    public void a(Context context, String appId) {
        c = context.getApplicationContext();
    }
}
