package com.telnolio.app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import app.store.AppStore;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchTest {
    @Test
    public void firstLaunchReportsOnceAndKeepsOneUuid() {
        Await.until(() -> Await.events(10003).size() == 1);
        String uuid = AppStore.prefs.getString("nav-uuid", "");
        assertFalse(uuid.isEmpty());
        MyApplication.instance.onCreate();
        Await.until(() -> Await.bodies("/app/info").size() == 2);
        assertEquals(1, Await.events(10003).size());
        assertEquals(uuid, AppStore.prefs.getString("nav-uuid", ""));
        assertEquals(uuid, Await.last("/app/info").headers().get("C-Uuid"));
    }
}
