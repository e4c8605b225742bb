package com.qq.e.comm.plugin.download;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): it only remembers for which ad a download
 * confirm dialog is on screen.
 */
public final class DownloadHelper {
    static Object confirmDialogTarget;

    public static void onConfirmDialogShown(Object target) {
        confirmDialogTarget = target;
    }
}
