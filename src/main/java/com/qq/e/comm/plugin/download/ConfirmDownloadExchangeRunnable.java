/*
 * Shows a confirmation dialog from a prepared builder, sends an ADOpenOverlay event to the target
 * when it is a PluginListener, and then passes the target to DownloadHelper.onConfirmDialogShown.
 * If any of these steps throws, the runnable puts false through the exchanger so the thread
 * waiting for the user's choice receives an answer.
 */
package com.qq.e.comm.plugin.download;

import android.app.AlertDialog;

import com.qq.e.comm.plugin.event.PluginListener;
import com.qq.e.comm.plugin.event.model.PluginEvent;
import com.qq.e.comm.plugin.event.model.PluginEventType;
import com.qq.e.comm.util.GDTLogger;

import java.util.concurrent.Exchanger;

final class ConfirmDownloadExchangeRunnable implements Runnable {
	final AlertDialog.Builder builder;
	final Object target;
	final Exchanger exchanger;
	ConfirmDownloadExchangeRunnable(AlertDialog.Builder builder, Object target, Exchanger exchanger) {
		this.builder = builder;
		this.target = target;
		this.exchanger = exchanger;
	}
	@Override
	public void run() {
		try {
			builder.show();
			if (this.target instanceof PluginListener) {
				((PluginListener)this.target).onEvent(new PluginEvent(PluginEventType.ADOpenOverlay, null));
			}
			DownloadHelper.onConfirmDialogShown(this.target);
		} catch (Throwable e) {
			GDTLogger.report("ExceptionIn DownClickRunnable.confirmDownload", e);
			try {
				// Hand the failure back to the thread waiting for the user's choice.
				this.exchanger.exchange(false);
			} catch (InterruptedException e1) {
				// The exchange blocks until the partner thread arrives, and an interrupt while
				// waiting is only printed.
				e1.printStackTrace();
			}
		}
	}
}
