// Stand-in for Play Core in-app update (not runnable here): the main-thread executor.
package com.google.android.play.core.tasks;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

public class TaskExecutors {
    public static final Executor MAIN_THREAD = r -> new Handler(Looper.getMainLooper()).post(r);
}
