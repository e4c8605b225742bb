/*
 * Shows a confirmation dialog from a prepared builder and logs any failure instead of throwing it;
 * no result goes back to a waiting thread.
 */
package com.qq.e.comm.plugin.download;

import android.app.AlertDialog;

import com.qq.e.comm.util.GDTLogger;

final class ConfirmDownloadRunnable implements Runnable {
	final AlertDialog.Builder builder;
	ConfirmDownloadRunnable(AlertDialog.Builder builder) {
		this.builder = builder;
	}
	@Override
	public void run() {
		try {
			builder.show();
		} catch (Throwable e) {
			GDTLogger.report("ExceptionIn DownClickRunnable.confirmDownload", e);
		}
	}
}
