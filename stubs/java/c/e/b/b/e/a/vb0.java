// Stand-in for the Google Mobile Ads SDK (not served here): the main-thread handler.
package c.e.b.b.e.a;

import android.os.Handler;
import android.os.Looper;

public class vb0 {
    public static final Handler b = new Handler(Looper.getMainLooper());
}
