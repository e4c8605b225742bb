package com.qq.e.ads.interstitial;

import com.qq.e.comm.util.AdError;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): the interstitial ad's callbacks.
 */
public interface InterstitialADListener {
    void onADReceive();

    void onNoAD(AdError error);
}
