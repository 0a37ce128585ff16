// Stand-in for Play Core in-app update (not runnable here): the update info; o() is the availability (2 = update available), j(options) the flow intent or null.
package c.e.b.d.a.a;

import android.content.Intent;
import android.net.Uri;

public class a_2 {
    public final int availability;
    public final String packageName;

    public a_2(int availability, String packageName) {
        this.availability = availability;
        this.packageName = packageName;
    }

    public int o() {
        return availability;
    }

    public Intent j(c_2 options) {
        return availability == 2 ? new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + packageName)) : null;
    }
}
