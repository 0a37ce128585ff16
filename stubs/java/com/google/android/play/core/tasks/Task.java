// Stand-in for Play Core in-app update (not runnable here): a finished task holding its result; listeners run on the given executor.
package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

public class Task<T> {
    public final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(Executor executor, c.e.b.d.a.h.b_2 listener) {
        executor.execute(() -> listener.a(result));
        return this;
    }

    // The stand-in's tasks always succeed, so failure listeners are never called.
    public Task<T> addOnFailureListener(Executor executor, c.e.b.d.a.h.a_2 listener) {
        return this;
    }
}
