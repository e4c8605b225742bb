package com.qq.e.ads.splash;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import com.qq.e.comm.util.AdError;

import java.util.Map;

/**
 * Stand-in for the ad SDK's splash ad (an ad service, not rebuilt): with no ad network there is no
 * ad to give, so every fetch answers onNoAD on the main thread.
 */
public class SplashAD {
    private final SplashADListener listener;

    public SplashAD(Activity activity, View skipContainer, String posId, SplashADListener listener,
                    int fetchDelay, Map<String, String> requestHeaders) {
        this.listener = listener;
    }

    public void fetchAndShowIn(ViewGroup container) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(5004, "没有广告"));
            }
        });
    }

    /** Data of the ad shown; there is none. */
    public Map<String, String> getExt() {
        return null;
    }
}
