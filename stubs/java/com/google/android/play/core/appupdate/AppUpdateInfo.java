// Stand-in for Play Core in-app update (not runnable here): the update info (see c.e.b.d.a.a.a_2).
package com.google.android.play.core.appupdate;

public class AppUpdateInfo extends c.e.b.d.a.a.a_2 {
    public AppUpdateInfo(int availability, String packageName) {
        super(availability, packageName);
    }
}
