// Stand-in for Play Core in-app update (not runnable here): the install status values.
package com.google.android.play.core.install.model;

public class InstallStatus {
    public static final int DOWNLOADED = 11;
}
