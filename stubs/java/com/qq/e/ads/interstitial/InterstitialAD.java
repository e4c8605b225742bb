package com.qq.e.ads.interstitial;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the ad SDK's interstitial ad (an ad service, not rebuilt): with no ad network there
 * is no ad to give, so every load answers onNoAD on the main thread and show() has nothing to show.
 */
public class InterstitialAD {
    private final InterstitialADListener listener;

    public InterstitialAD(Activity activity, String appId, String posId, InterstitialADListener listener) {
        this.listener = listener;
    }

    public void loadAD() {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onNoAD(new AdError(5004, "没有广告"));
            }
        });
    }

    public void show() {
    }

    public void destroy() {
    }
}
