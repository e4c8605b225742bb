package com.qq.e.comm.pi;

import android.content.Context;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): lets the app open an ad's landing page
 * itself.
 */
public interface CustomLandingPageListener {
    boolean jumpToCustomLandingPage(Context context, String url, String appInfo);
}
