// Stand-in for Play Core in-app update (not runnable here): the manager. "No update" unless a test calls setUpdateAvailable(true); c(...) counts the flow in
// flowsStarted, applies the update and tells the registered listeners DOWNLOADED on the main looper.
package com.google.android.play.core.appupdate;

import android.app.Activity;
import android.content.Context;
import android.content.IntentSender;
import android.os.Handler;
import android.os.Looper;

import com.google.android.play.core.install.InstallState;
import com.google.android.play.core.install.InstallStateUpdatedListener;
import com.google.android.play.core.install.model.InstallStatus;
import com.google.android.play.core.tasks.Task;

import java.util.ArrayList;

public class AppUpdateManager {
    private static boolean updateAvailable;
    public static int flowsStarted;
    public final Context context;
    public final ArrayList<InstallStateUpdatedListener> listeners = new ArrayList<>();

    AppUpdateManager(Context context) {
        this.context = context;
    }

    public static void setUpdateAvailable(boolean available) {
        updateAvailable = available;
    }

    public void registerListener(InstallStateUpdatedListener listener) {
        listeners.add(listener);
    }

    public void unregisterListener(InstallStateUpdatedListener listener) {
        listeners.remove(listener);
    }

    public Task<AppUpdateInfo> getAppUpdateInfo() {
        // The answer comes at once from the static flag, while Play Core queries the Play Store
        // asynchronously.
        return new Task<>(new AppUpdateInfo(updateAvailable ? 2 : 1, context.getPackageName()));
    }

    public void c(c.e.b.d.a.a.a_2 info, int appUpdateType, Activity activity, int requestCode) throws IntentSender.SendIntentException {
        flowsStarted++;
        updateAvailable = false;
        new Handler(Looper.getMainLooper()).post(() -> {
            // Only DOWNLOADED is sent here, skipping the earlier states such as DOWNLOADING that
            // Play Core reports first.
            for (InstallStateUpdatedListener listener : new ArrayList<>(listeners)) {
                listener.onStateUpdate(new InstallState(InstallStatus.DOWNLOADED));
            }
        });
    }
}
