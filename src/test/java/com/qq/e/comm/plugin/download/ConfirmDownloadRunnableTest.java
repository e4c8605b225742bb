/*
 * Tests ConfirmDownloadExchangeRunnable under Robolectric by calling run() directly on the test
 * thread. On success it is expected to show the dialog from builder(), send an ADOpenOverlay event
 * to the listener and store that listener in DownloadHelper.confirmDialogTarget. When the listener
 * throws, run() is expected to hand Boolean.FALSE to a second thread that is waiting on the shared
 * Exchanger.
 */
package com.qq.e.comm.plugin.download;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.AlertDialog;

import com.qq.e.comm.plugin.event.PluginListener;
import com.qq.e.comm.plugin.event.model.PluginEvent;
import com.qq.e.comm.plugin.event.model.PluginEventType;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Exchanger;

@RunWith(RobolectricTestRunner.class)
public class ConfirmDownloadRunnableTest {

    /**
     * Each call sets up a new Activity, because an AlertDialog needs an activity context before it
     * can be shown.
     */
    private static AlertDialog.Builder builder() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        return new AlertDialog.Builder(activity).setMessage("下载应用？");
    }

    @Test
    public void showsTheDialogAndTellsTheListenerAndDownloadHelper() {
        final List<PluginEventType> events = new ArrayList<>();
        PluginListener target = new PluginListener() {
            @Override
            public void onEvent(PluginEvent event) {
                events.add(event.getType());
            }
        };
        // No other thread waits on this Exchanger. If run() called exchange on the success path it
        // would block, so this test can only finish if that path skips the exchange.
        new ConfirmDownloadExchangeRunnable(builder(), target, new Exchanger()).run();
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(PluginEventType.ADOpenOverlay, events.get(0));
        assertSame(target, DownloadHelper.confirmDialogTarget);
    }

    @Test
    public void failureHandsFalseThroughTheExchanger() throws Exception {
        PluginListener failing = new PluginListener() {
            @Override
            public void onEvent(PluginEvent event) {
                throw new IllegalStateException("listener failed");
            }
        };
        final Exchanger<Object> exchanger = new Exchanger<>();
        final Object[] handed = new Object[1];
        // Exchanger.exchange blocks until both sides arrive, so the receiving side needs its own
        // thread. handed[0] gets whatever object run() offers in exchange for null.
        Thread waiting = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    handed[0] = exchanger.exchange(null);
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                }
            }
        });
        waiting.start();
        new ConfirmDownloadExchangeRunnable(builder(), failing, exchanger).run();
        // join(5000) limits the wait. If no exchange happens, handed[0] stays null and the
        // assertion fails instead of the test hanging.
        waiting.join(5000);
        assertEquals(Boolean.FALSE, handed[0]);
    }
}
