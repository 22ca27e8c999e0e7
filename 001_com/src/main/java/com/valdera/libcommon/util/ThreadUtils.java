/*
 * Runs a Task's doInBackground on a shared cached thread pool. It then posts to the main looper
 * either onSuccess with the result or onFail with whatever was thrown.
 */
package com.valdera.libcommon.util;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs a task on an IO thread and hands its result to the main thread.
 */
public final class ThreadUtils {

    /**
     * A cached pool grows a thread for each concurrent task and reuses idle ones, so many long
     * tasks at once mean many threads.
     */
    private static final ExecutorService IO = Executors.newCachedThreadPool();

    private ThreadUtils() {
    }

    public static <T> void executeByIo(final Task<T> task) {
        IO.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final T result = task.doInBackground();
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            task.onSuccess(result);
                        }
                    });
                } catch (final Throwable t) {
                    // Catches Throwable, errors included, so onFail hears of those too; an
                    // exception thrown by onSuccess comes later on the main thread and is not
                    // caught here.
                    Log.e("ThreadUtils", "task failed", t);
                    new Handler(Looper.getMainLooper()).post(new Runnable() {
                        @Override
                        public void run() {
                            task.onFail(t);
                        }
                    });
                }
            }
        });
    }

    public abstract static class Task<T> {

        public abstract T doInBackground() throws Throwable;

        public void onSuccess(T result) {
        }

        public void onFail(Throwable t) {
        }
    }
}
