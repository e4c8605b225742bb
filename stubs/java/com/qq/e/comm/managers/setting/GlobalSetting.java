package com.qq.e.comm.managers.setting;

import com.qq.e.comm.pi.CustomLandingPageListener;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): holds the landing page listener that no ad
 * ever calls here.
 */
public class GlobalSetting {
    private static CustomLandingPageListener customLandingPageListener;

    public static void setCustomLandingPageListener(CustomLandingPageListener listener) {
        customLandingPageListener = listener;
    }
}
