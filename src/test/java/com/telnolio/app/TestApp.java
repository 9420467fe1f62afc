package com.telnolio.app;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;

import apiserver.ApiServer;
import app.store.AppStore;

import com.bumptech.glide.Glide;
import com.telnolio.app.controller.AppController;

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

    /**
     * Robolectric's teardown: waits until every call to the server stand-in has been answered and its callback has run on
     * the main looper, and Glide's image loads likewise, so that none of them lands in the next test.
     */
    @Override
    public void onTerminate() {
        int[] quietChecks = {0};
        Await.until(() -> {
            // OkHttp names a thread after its call's URL while the call runs, and posts the callback before renaming it.
            boolean quiet = Thread.getAllStackTraces().keySet().stream().noneMatch(t -> t.getName().startsWith("OkHttp http"))
                    && shadowOf(getMainLooper()).isIdle();
            quietChecks[0] = quiet ? quietChecks[0] + 1 : 0;
            return quietChecks[0] == 2; // twice, 20 ms apart: a call just handed to a thread has named it by then
        });
        Glide.tearDown();
        shadowOf(getMainLooper()).idle();
        super.onTerminate();
    }
}
