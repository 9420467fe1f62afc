package com.telnolio.app;

import android.content.Context;

import a2.ChannelConfig;
import apiserver.ApiServer;
import app.store.AppStore;

import com.bumptech.glide.Glide;
import com.telnolio.app.controller.AppController;

import k3.CrashReporter;
import network.ApiClient;

/**
 * The real MyApplication, with the process-wide state that Robolectric keeps between tests reset first,
 * and the app pointed at a local API server stand-in.
 */
public class TestApp extends MyApplication {
    public static ApiServer server;

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        try {
            if (server == null) server = ApiServer.start(0);
        } catch (java.io.IOException e) {
            throw new IllegalStateException(e);
        }
        server.received.clear();
        if (CrashReporter.instance != null) {
            Thread.setDefaultUncaughtExceptionHandler(CrashReporter.instance.previousHandler);
        }
        CrashReporter.instance = null;
        AppController.instance = null;
        ApiClient.instance = null;
        ChannelConfig.channel = null;
        Glide.tearDown();
        instance = this;
        AppStore.prefs = getSharedPreferences("telnolio", MODE_PRIVATE);
        AppStore.prefs.edit().putString("nav-api-url", "http://127.0.0.1:" + server.port() + "/").commit();
    }
}
