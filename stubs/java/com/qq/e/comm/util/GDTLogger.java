package com.qq.e.comm.util;

import android.util.Log;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): reports go to the log, not to a server.
 */
public class GDTLogger {
    public static void report(String message, Throwable e) {
        Log.e("GDTLogger", message, e);
    }
}
