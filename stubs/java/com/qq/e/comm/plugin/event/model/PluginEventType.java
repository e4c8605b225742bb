package com.qq.e.comm.plugin.event.model;

/**
 * Stand-in for the ad SDK (an ad service, not rebuilt): the events that the app's code sends.
 */
public enum PluginEventType {
    ADOpenOverlay
}
