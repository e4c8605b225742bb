package com.qq.e.comm.managers;

import android.content.Context;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): it keeps the app id and nothing else.
 */
public class GDTADManager {
    private static final GDTADManager INSTANCE = new GDTADManager();
    private Context context;
    private String appId;

    public static GDTADManager getInstance() {
        return INSTANCE;
    }

    public boolean initWith(Context context, String appId) {
        this.context = context;
        this.appId = appId;
        return true;
    }
}
