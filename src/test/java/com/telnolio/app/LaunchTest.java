/*
 * Checks the application's launch work under Robolectric: the first-launch event and UUID, reading
 * the channel and API URL from the APK, saving and reloading app info, storing and resending crash
 * reports, and URL normalization. apk builds a real ZIP on disk and can insert an APK Signing
 * Block before its central directory. launchFrom points the application at that file, clears the
 * cached channel and runs onCreate again. The tests wait through Await for what reached the test
 * server instead of sleeping a fixed time.
 */
package com.telnolio.app;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import app.store.AppStore;

import com.google.gson.JsonParser;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.AppInfo;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import network.ApiClient;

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
        // A second onCreate fetches app info again but must not repeat event 10003 or change the
        // saved UUID, which the request sends as C-Uuid.
        MyApplication.instance.onCreate();
        Await.until(() -> Await.bodies("/app/info").size() == 2);
        assertEquals(1, Await.events(10003).size());
        assertEquals(uuid, AppStore.prefs.getString("nav-uuid", ""));
        assertEquals(uuid, Await.last("/app/info").headers().get("C-Uuid"));
    }

    /** An APK: a ZIP with the given comment, and an APK Signing Block holding the channel when given. */
    private static String apk(String comment, String channel) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ZipOutputStream zip = new ZipOutputStream(bytes)) {
            zip.putNextEntry(new ZipEntry("classes.dex"));
            // One entry of one byte is enough for a valid archive with a central directory.
            zip.write(1);
            zip.closeEntry();
            zip.setComment(comment);
        }
        byte[] zip = bytes.toByteArray();
        if (channel != null) {
            byte[] value = channel.getBytes(UTF_8);
            // Little-endian layout: the size as a long, then one pair made of a length long, a
            // 4-byte ID and the value, then the size again and the 16-byte magic. The fixed parts
            // take 44 bytes, and the size of 36 plus the value leaves out the leading size field.
            ByteBuffer block = ByteBuffer.allocate(44 + value.length).order(ByteOrder.LITTLE_ENDIAN);
            block.putLong(36 + value.length).putLong(4 + value.length).putInt(0x881155FF).put(value)
                    .putLong(36 + value.length).put("APK Sig Block 42".getBytes(UTF_8));
            ByteBuffer in = ByteBuffer.wrap(zip).order(ByteOrder.LITTLE_ENDIAN);
            // The end-of-central-directory record is 22 bytes plus the comment and closes the
            // file; its offset 16 holds where the central directory starts.
            int eocd = zip.length - 22 - (comment == null ? 0 : comment.getBytes(UTF_8).length);
            int centralDirectory = in.getInt(eocd + 16);
            // Inserting the block before the central directory moves that directory, so its
            // recorded start grows by the block's size.
            in.putInt(eocd + 16, centralDirectory + block.capacity());
            ByteBuffer out = ByteBuffer.allocate(zip.length + block.capacity());
            // The result is the entries, then the block, then the central directory and end
            // record.
            zip = out.put(zip, 0, centralDirectory).put(block.array()).put(zip, centralDirectory, zip.length - centralDirectory).array();
        }
        File file = File.createTempFile("app", ".apk");
        Files.write(file.toPath(), zip);
        return file.getPath();
    }

    private static void launchFrom(String apk) {
        MyApplication.instance.getApplicationInfo().sourceDir = apk;
        // The channel is cached both in memory and in prefs, and both are cleared so that onCreate
        // reads the new APK.
        ChannelConfig.channel = null;
        AppStore.prefs.edit().remove("nav-channel").commit();
        MyApplication.instance.onCreate();
    }

    @Test
    public void channelComesFromSigningBlockElseZipCommentAndGoesInHeaders() throws Exception {
        String serverUrl = "http://127.0.0.1:" + TestApp.server.port();
        // The block and the comment both carry a channel, and the block's is used; its padded
        // api_url is trimmed and gets a trailing slash.
        launchFrom(apk("{\"channel_id\":\"zip\"}", " {\"channel_id\":\"block\",\"api_url\":\" " + serverUrl + "/v2\"} "));
        assertEquals("block", AppStore.prefs.getString("nav-channel", ""));
        assertEquals(serverUrl + "/v2/", AppStore.prefs.getString("nav-api-url", ""));

        // Without a block the comment's channel is used, but its ftp api_url is refused, so the
        // URL saved earlier stays.
        launchFrom(apk("{\"channel_id\":\"zip\",\"api_url\":\"ftp://elsewhere\"}", null));
        assertEquals("zip", AppStore.prefs.getString("nav-channel", ""));
        assertEquals(serverUrl + "/v2/", AppStore.prefs.getString("nav-api-url", ""));

        AppStore.prefs.edit().putString("nav-version", "120").commit();
        AppController.reportPid(5);
        Await.until(() -> Await.events(20001).size() == 1);
        // The headers come in this order, with the channel from the last launch and the version
        // saved just above.
        assertEquals("{C-Platform=1, C-Uuid=" + AppStore.prefs.getString("nav-uuid", "") + ", C-Channel=zip, C-Version=120}",
                Await.last("/event/report").headers().toString());
    }

    @Test
    public void appInfoIsSavedAndReadBackAfterARestart() throws Exception {
        AtomicInteger notified = new AtomicInteger();
        LiveEventBus.get("notify_banner_data", String.class).observeForever(value -> notified.incrementAndGet());
        AtomicInteger answered = new AtomicInteger();
        AppController.getInstance().fetchAppInfo(new AppController.AppInfoCallback() {
            public void onSuccess(AppInfo appInfo) {
                answered.incrementAndGet();
            }

            public void onError(String err) {
            }
        });
        Await.until(() -> answered.get() == 1);
        assertTrue(notified.get() >= 1);
        // Clearing the controller instance acts as a restart; the new instance must read back the
        // bulletin given in the server's data file.
        AppController.instance = null;
        String bulletin = JsonParser.parseString(Files.readString(Path.of("stubs/data/api.json")))
                .getAsJsonObject().getAsJsonObject("app_info").get("bulletin").getAsString();
        assertEquals(bulletin, AppController.getInstance().getAppInfo().getBulletin());
    }

    @Test
    public void crashIsStoredAndSentByALaterLaunch() {
        Await.until(() -> CrashReporter.instance != null);
        // The installed handler stores the trace as the only pending report.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        List<?> pending = AppStore.gson.fromJson(AppStore.prefs.getString("pending_crash_reports", ""), List.class);
        assertEquals(1, pending.size());
        assertTrue(pending.get(0).toString().startsWith("java.lang.IllegalStateException: boom"));

        String serverUrl = AppStore.prefs.getString("nav-api-url", "");
        ApiClient.instance = null;
        // ApiClient keeps its base URL, so its instance is cleared before each change. Port 1 gets
        // no answer, so the report stays pending; after the real URL is restored the report is
        // sent and the key is removed.
        AppStore.prefs.edit().putString("nav-api-url", "http://127.0.0.1:1/").commit();
        new PendingCrashTask().run();
        assertEquals(1, AppStore.gson.fromJson(AppStore.prefs.getString("pending_crash_reports", ""), List.class).size());

        ApiClient.instance = null;
        AppStore.prefs.edit().putString("nav-api-url", serverUrl).commit();
        new PendingCrashTask().run();
        assertFalse(AppStore.prefs.contains("pending_crash_reports"));
        assertTrue(Await.last("/event/report").body().contains("IllegalStateException: boom"));
    }

    @Test
    public void normalizeUrlAcceptsOnlyHttpUrlsWithAHost() {
        assertEquals("https://a.com/", MyApplication.normalizeUrl("https://a.com"));
        // Input is trimmed and a slash is added when missing, even after a query; the scheme check
        // ignores case.
        assertEquals("HTTP://a.com/x?q=1/", MyApplication.normalizeUrl("  HTTP://a.com/x?q=1 "));
        assertEquals("http://a.com/", MyApplication.normalizeUrl("http://a.com/"));
        // Null, blank, non-http schemes, relative paths and a URL with no host all give an empty
        // string.
        for (String refused : new String[] {null, "", "   ", "ftp://a.com", "/relative/path", "mailto:x", "http://"}) {
            assertEquals("", MyApplication.normalizeUrl(refused));
        }
    }
}
