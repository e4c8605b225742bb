package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): there is no ad network to set up.
 */
public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        return true;
    }
}
