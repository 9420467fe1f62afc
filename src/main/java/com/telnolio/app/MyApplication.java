/*
 * Runs once per process as the Application: it publishes itself in a static field, writes launch
 * state into AppStore.prefs and, while "nav-channel" is still empty, reads a channel string from
 * the installed APK. That string comes from an ID-value entry of the APK signing block, or else
 * from V1SchemeUtil, and is parsed as JSON to store "nav-channel" and a normalized "nav-api-url".
 * It then makes sure "nav-uuid" exists, reports event 10003 on the first launch, asks
 * AppController to fetch app info, and starts PendingCrashTask on a new thread.
 * ChannelConfig.channel caches the raw channel string for the rest of the process, so the APK is
 * read at most once per process.
 */
package com.telnolio.app;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.ApplicationInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.Product;
import com.tencent.vasdolly.common.V1SchemeUtil;
import com.tencent.vasdolly.common.V2SchemeUtil;
import com.tencent.vasdolly.common.apk.SignatureNotFoundException;

import java.io.File;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.nio.ByteBuffer;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import app.store.AppStore;

import org.json.JSONException;
import org.json.JSONObject;

public class MyApplication extends Application {
    public List<Product> products;
    /**
     * Assigned at the start of onCreate, so it stays null until the framework has created the
     * Application.
     */
    public static MyApplication instance;

    /**
     * 将输入 URL 标准化，并校验是否合法：仅允许 http/https 协议且包含主机名，合法则确保以 "/" 结尾。
     */
    public static String normalizeUrl(String url) {
        // Null and empty input return "" here; whitespace-only input is caught by the next check
        // after trimming.
        if (TextUtils.isEmpty(url)) return "";
        String value = url.trim();
        if (value.isEmpty()) return "";
        // Uri.parse does not validate, so a value without a scheme and host, such as a bare host
        // name, parses with an empty scheme or host and is rejected below.
        Uri uri = Uri.parse(value);
        String scheme = uri.getScheme();
        String host = uri.getHost();
        if (TextUtils.isEmpty(scheme) || TextUtils.isEmpty(host)) {
            return "";
        }
        if (!"http".equalsIgnoreCase(scheme) && !"https".equalsIgnoreCase(scheme)) {
            return "";
        }
        // Only the trimmed string is returned. An https value whose path ends in "/api" gains one
        // slash, while one already ending in "/" comes back unchanged, so a second call gives the
        // same result.
        if (!value.endsWith("/")) {
            value = value + "/";
        }
        return value;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Set before any other work, so code reached from the calls below can already use
        // MyApplication.instance.
        instance = this;

        AppController appController = AppController.getInstance();

        // 记录平台标识
        SharedPreferences prefs = AppStore.prefs;
        // Written on every launch, overwriting any earlier value.
        prefs.edit().putInt("nav-platform", 1).apply();

        // The lookup is skipped once "nav-channel" holds a value. If the parsed JSON had no
        // non-empty channel_id, the key stays empty and the lookup runs again on the next launch.
        if (prefs.getString("nav-channel", "").isEmpty()) {// 如果渠道为空
            // 从 APK 签名块（失败时从 ZIP 注释）读取渠道信息，并缓存到 ChannelConfig.channel
            Context applicationContext = getApplicationContext();
            // The field is set even to "" after the first pass, so later passes in the same
            // process reuse it instead of rereading the APK.
            if (ChannelConfig.channel == null) {
                String sourceDir;
                // Any failure while getting ApplicationInfo leaves sourceDir null.
                try {
                    ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
                    if (applicationInfo != null) {
                        sourceDir = applicationInfo.sourceDir;
                    } else {
                        sourceDir = null;
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    sourceDir = null;
                }
                File apkFile = new File(sourceDir);
                System.out.println("try to read channel info from apk : " + apkFile.getAbsolutePath());
                String channelValue;
                if (apkFile.exists() && apkFile.isFile()) {
                    byte[] channelBytes;
                    if (apkFile.exists() && apkFile.isFile()) {
                        ByteBuffer channelBuffer;
                        if (apkFile.exists() && apkFile.isFile()) {
                            Map idValueMap;
                            if (apkFile.exists() && apkFile.isFile()) {
                                try {
                                    // Reads the APK signing block and splits it into ID-value
                                    // pairs. An IOException, or an APK without a signing block,
                                    // leaves the map null, and the code then falls through to the
                                    // V1SchemeUtil read below.
                                    idValueMap = V2SchemeUtil.getAllIdValue(V2SchemeUtil.getApkSigningBlock(apkFile));
                                } catch (IOException e) {
                                    e.printStackTrace();
                                    idValueMap = null;
                                } catch (SignatureNotFoundException e) {
                                    System.out.println("APK : " + apkFile.getAbsolutePath()
                                            + " not have apk signature block");
                                    idValueMap = null;
                                }
                            } else {
                                idValueMap = null;
                            }
                            System.out.println("getByteBufferValueById , destApk " + apkFile.getAbsolutePath()
                                    + " IdValueMap = " + idValueMap);
                            if (idValueMap != null) {
                                // 渠道信息在签名块中的 ID
                                channelBuffer = (ByteBuffer) idValueMap.get(-2012129793);
                            } else {
                                channelBuffer = null;
                            }
                        } else {
                            channelBuffer = null;
                        }
                        System.out.println("getByteValueById , id = -2012129793 , value = " + channelBuffer);
                        if (channelBuffer != null) {
                            // Copies only the readable window of the buffer, adding arrayOffset
                            // because position and limit count from the buffer's start, not the
                            // backing array's. With arrayOffset 4, position 2 and limit 10,
                            // indices 6 to 13 of the backing array (8 bytes) are copied.
                            byte[] backing = channelBuffer.array();
                            int arrayOffset = channelBuffer.arrayOffset();
                            int start = channelBuffer.position() + arrayOffset;
                            channelBytes = Arrays.copyOfRange(backing, start, channelBuffer.limit() + arrayOffset);
                        } else {
                            channelBytes = null;
                        }
                    } else {
                        channelBytes = null;
                    }
                    try {
                        // A missing or zero-length entry gives "". The decoded text is trimmed, so
                        // whitespace-only content also counts as empty below.
                        if (channelBytes != null && channelBytes.length > 0) {
                            channelValue = new String(channelBytes, "UTF-8").trim();
                        } else {
                            channelValue = "";
                        }
                    } catch (UnsupportedEncodingException e) {
                        e.printStackTrace();
                        channelValue = "";
                    }
                } else {
                    channelValue = "";
                }
                // An empty result from the signing block, for any of the reasons above, triggers
                // the V1SchemeUtil read; any exception from that read yields "" again.
                if (TextUtils.isEmpty(channelValue)) {
                    String fallbackSourceDir;
                    try {
                        ApplicationInfo applicationInfo = applicationContext.getApplicationInfo();
                        if (applicationInfo != null) {
                            fallbackSourceDir = applicationInfo.sourceDir;
                        } else {
                            fallbackSourceDir = null;
                        }
                    } catch (Throwable e) {
                        e.printStackTrace();
                        fallbackSourceDir = null;
                    }
                    File fallbackApkFile = new File(fallbackSourceDir);
                    try {
                        channelValue = V1SchemeUtil.readChannel(fallbackApkFile);
                    } catch (Exception e) {
                        System.out.println("APK : " + fallbackApkFile.getAbsolutePath()
                                + " not have channel info from Zip Comment");
                        channelValue = "";
                    }
                }
                // Cached even when empty; an empty value skips the JSON step below, so nothing is
                // written to prefs on this launch.
                ChannelConfig.channel = channelValue;
            }
            String channelInfo = ChannelConfig.channel;
            // 解析渠道包中的 JSON 数据（channel_id/api_url），并在合法时持久化存储。
            if (!TextUtils.isEmpty(channelInfo)) {
                try {
                    // 读取渠道包信息中的 channel_id 和 api_url。
                    JSONObject root = new JSONObject(channelInfo);
                    // A missing channel_id falls back to "" and is not written, which keeps
                    // "nav-channel" empty for the next launch's lookup.
                    String channelFromJson = root.optString("channel_id", "");
                    if (!TextUtils.isEmpty(channelFromJson)) {
                        AppStore.prefs.edit().putString("nav-channel", channelFromJson).apply();
                    }

                    // api_url 字段合法才更新
                    String apiUrl = normalizeUrl(root.optString("api_url", ""));
                    // normalizeUrl returns "" for anything but an http or https URL with a host,
                    // so an invalid api_url never replaces a stored "nav-api-url".
                    if (!TextUtils.isEmpty(apiUrl)) {
                        AppStore.prefs.edit().putString("nav-api-url", apiUrl).apply();
                    }
                } catch (JSONException e) {
                    // 解析失败：保持现有值，不覆盖。
                }
            }
        }

        // 确保UUID存在（如果不存在则生成）
        if (prefs.getString("nav-uuid", "").isEmpty()) {
            // Generated only when the key is missing or empty, so the same random UUID is reused
            // on every later launch.
            String uuid = UUID.randomUUID().toString();
            prefs.edit().putString("nav-uuid", uuid).apply();
        }

        // 首次启动上报 10003
        boolean isFirstLaunch = prefs.getBoolean("nav-first-launch", true);
        // The flag is cleared before the report is made, so event 10003 is requested at most once
        // while these prefs are kept, whatever reportEvent does with it.
        if (isFirstLaunch) {
            // 首次启动，标记已不是首次启动
            prefs.edit().putBoolean("nav-first-launch", false).apply();
            
            // 发送首次启动事件上报
            HashMap<String, Object> firstLaunchData = new HashMap<>();
            firstLaunchData.put("event_code", 10003);
            appController.reportEvent(firstLaunchData);
        }

        // 应用启动时获取应用信息
        appController.fetchAppInfo(null);

        // 在独立的子线程中处理待发送的崩溃上报数据
        new Thread(new PendingCrashTask()).start();
    }

}
