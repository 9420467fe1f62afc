package com.telnolio.app;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import apiserver.ApiServer;
import app.store.AppStore;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;

/** Test helpers: waiting for work on other threads, and what reached the API server stand-in. */
public final class Await {
    /** Runs the main looper until the condition holds: network answers and image decodes come from other threads. */
    public static void until(BooleanSupplier condition) {
        for (int i = 0; i < 500; i++) {
            shadowOf(getMainLooper()).idle();
            if (condition.getAsBoolean()) return;
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not met in time");
    }

    /** Waits for the app info that MyApplication fetches at launch. */
    public static void launch() {
        until(() -> AppStore.prefs.contains("nav-app-info"));
    }

    /** The bodies of the requests to a path, in order. */
    public static List<JsonObject> bodies(String path) {
        synchronized (TestApp.server.received) {
            return TestApp.server.received.stream().filter(r -> r.path().equals(path))
                    .map(r -> r.body().isEmpty() ? new JsonObject() : JsonParser.parseString(r.body()).getAsJsonObject()).collect(Collectors.toList());
        }
    }

    /** The events with this event_code that reached the server. */
    public static List<JsonObject> events(int code) {
        return bodies("/event/report").stream().filter(b -> b.has("event_code") && b.get("event_code").getAsInt() == code)
                .collect(Collectors.toList());
    }

    public static ApiServer.Received last(String path) {
        synchronized (TestApp.server.received) {
            return TestApp.server.received.stream().filter(r -> r.path().equals(path)).reduce((a, b) -> b).orElse(null);
        }
    }
}
