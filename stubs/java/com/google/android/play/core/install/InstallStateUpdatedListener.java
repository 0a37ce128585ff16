// Stand-in for Play Core in-app update (not runnable here): the install state listener.
package com.google.android.play.core.install;

public interface InstallStateUpdatedListener {
    void onStateUpdate(InstallState state);
}
