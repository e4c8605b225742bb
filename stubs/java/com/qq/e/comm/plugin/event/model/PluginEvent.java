package com.qq.e.comm.plugin.event.model;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): one event and its data.
 */
public class PluginEvent {
    private final PluginEventType type;
    private final Object data;

    public PluginEvent(PluginEventType type, Object data) {
        this.type = type;
        this.data = data;
    }

    public PluginEventType getType() {
        return type;
    }
}
