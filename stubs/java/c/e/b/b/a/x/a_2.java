// Stand-in for the Google Mobile Ads SDK (not served here): its logger.
package c.e.b.b.a.x;

import android.util.Log;

public class a_2 {
    public static void j3(String message) {
        Log.i("Ads", message);
    }

    public static void F3(String message, Throwable error) {
        Log.e("Ads", message, error);
    }
}
