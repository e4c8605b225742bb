package com.qq.e.comm.plugin.event;

import com.qq.e.comm.plugin.event.model.PluginEvent;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): an ad object told of the SDK's events.
 */
public interface PluginListener {
    void onEvent(PluginEvent event);
}
