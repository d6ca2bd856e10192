package com.aldelia.plugin;

import android.os.Handler;
import android.os.Looper;

public class AldeLia {
    /**
     * Posts the runnable to the main looper; it runs later, even when called on the main thread.
     */
    public static void runOnMainThread(Runnable runnable) {
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
