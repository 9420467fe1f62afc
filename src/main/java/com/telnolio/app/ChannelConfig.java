package com.telnolio.app;

/**
 * The channel text read from the APK, cached for the process; null until it has been read.
 */
public final class ChannelConfig {
    public static String channel;
}
