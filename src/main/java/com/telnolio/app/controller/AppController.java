/*
 * Central singleton for the app's server calls. buildHeaders reads four client values from
 * AppStore.prefs and attaches them to every request made by fetchAppInfo, fetchNavProducts and
 * reportEvent. Each of these runs asynchronously through Retrofit's enqueue and answers through
 * callbacks. fetchAppInfo keeps the latest AppInfo in the appInfo field, stores it as JSON under
 * the "nav-app-info" preference and posts an event on "notify_banner_data". getAppInfo reads the
 * field first and falls back to that stored JSON, so it can return data saved in an earlier launch
 * before any fetch in this one completes.
 */
package com.telnolio.app.controller;

import android.content.SharedPreferences;
import android.text.TextUtils;

import com.bumptech.glide.Glide;
import com.jeremyliao.liveeventbus.LiveEventBus;
import com.telnolio.app.MyApplication;
import com.telnolio.app.model.AppInfo;
import com.telnolio.app.model.BaseResponse;
import com.telnolio.app.model.NavInfo;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.HashMap;
import java.util.List;

import app.store.AppStore;
import network.ApiClient;

// 单例管理类
public final class AppController {
    /**
     * Assigned by getInstance; reading it directly before the first getInstance call gives null.
     */
    public static AppController instance;
    /**
     * Last AppInfo known to this process: replaced by each successful fetchAppInfo, and filled
     * from preferences by getAppInfo while still null.
     */
    public AppInfo appInfo;

    /**
     * The outer null test skips the lock once the instance exists. The inner test, under the class
     * lock, stops two threads that both saw null from each building their own instance.
     */
    public static AppController getInstance() {
        if (instance == null) {
            synchronized (AppController.class) {
                if (instance == null) {
                    instance = new AppController();
                }
            }
        }
        return instance;
    }

    // 获取请求头
    public static HashMap buildHeaders() {
        // Builds a new map on every call, so a caller that changes it does not affect other
        // requests. Values are read at call time, so a changed preference applies to the next
        // request. Missing preferences fall back to platform 1 (sent as the string "1"), an empty
        // uuid and channel, and version "100".
        HashMap headers = new HashMap();
        SharedPreferences prefs = AppStore.prefs;
        headers.put("C-Platform", String.valueOf(prefs.getInt("nav-platform", 1)));
        headers.put("C-Uuid", prefs.getString("nav-uuid", ""));
        headers.put("C-Channel", prefs.getString("nav-channel", ""));
        headers.put("C-Version", prefs.getString("nav-version", "100"));
        return headers;
    }

    public interface AppInfoCallback {
        void onSuccess(AppInfo appInfo);
        void onError(String err);
    }

    // 获取应用信息
    public void fetchAppInfo(final AppInfoCallback callback) {
        HashMap headers = buildHeaders();
        Call<BaseResponse<AppInfo>> call = ApiClient.getInstance().api
                .getAppInfo(headers);
        call.enqueue(new Callback<BaseResponse<AppInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<AppInfo>> call, Response<BaseResponse<AppInfo>> response) {
                // Success needs all three: a 2xx HTTP status, a parsed body and the body's own
                // isSuccess flag. Any other response reaches onError with a fixed message, while
                // network and conversion exceptions go to onFailure instead.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    // The field is set before the cache write and the event post, so getAppInfo
                    // already returns the new data when listeners react.
                    appInfo = response.body().getData();
                    // 预加载广告图片
                    List<AppInfo.SystemAd> systemAdList = appInfo.getSystemAd();
                    if (systemAdList != null) {
                        for (AppInfo.SystemAd systemAd : systemAdList) {
                            if (systemAd.getAdContent() != null) {
                                for (AppInfo.AdContent adContent : systemAd.getAdContent()) {
                                    if (adContent.getTopBannerAdContent() != null) {
                                        String imageUrl = adContent.getTopBannerAdContent().getImageUrl();
                                        if (!TextUtils.isEmpty(imageUrl)) {
                                            Glide.with(MyApplication.instance).load(imageUrl).preload();
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // 保存到本地
                    String json = AppStore.gson.toJson(appInfo);
                    AppStore.prefs.edit().putString("nav-app-info", json).apply();
                    // The event carries a null payload; it only signals that banner data changed.
                    LiveEventBus.get("notify_banner_data", String.class).post(null);

                    if (callback != null) {
                        callback.onSuccess(appInfo);
                    }
                } else {
                    if (callback != null) {
                        callback.onError("获取应用信息失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<AppInfo>> call, Throwable t) {
                t.printStackTrace();
                // t.getMessage() can be null, so onError may receive null here.
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Returns the in-memory copy if present; otherwise it parses the JSON stored by fetchAppInfo
     * and keeps the result in the field. If nothing has been stored it returns null, and the
     * preference is checked again on the next call.
     */
    public AppInfo getAppInfo() {
        if (appInfo == null) {
            String json = AppStore.prefs.getString("nav-app-info", null);
            appInfo = json != null ? AppStore.gson.fromJson(json, AppInfo.class) : null;
        }
        return appInfo;
    }

    public interface NavProductsCallback {
        void onSuccess(NavInfo response);

        void onError(String message);
    }

    // 获取产品列表
    public void fetchNavProducts(int navId, NavProductsCallback callback) {
        // Same header set as the other requests; the body map carries only nav_id.
        HashMap headers = buildHeaders();
        HashMap<String, Object> map = new HashMap<>();
        map.put("nav_id", navId);
        Call<BaseResponse<NavInfo>> call = ApiClient.getInstance().api
                .getNavProducts(headers, map);
        call.enqueue(new Callback<BaseResponse<NavInfo>>() {
            @Override
            public void onResponse(Call<BaseResponse<NavInfo>> call, Response<BaseResponse<NavInfo>> response) {
                // getData is passed on without a check, so onSuccess may receive null if the body
                // has no data.
                if (response.isSuccessful() && response.body() != null && response.body().isSuccess()) {
                    if (callback != null) {
                        callback.onSuccess(response.body().getData());
                    }
                } else {
                    if (callback != null) {
                        callback.onError("获取数据失败");
                    }
                }
            }

            @Override
            public void onFailure(Call<BaseResponse<NavInfo>> call, Throwable t) {
                if (callback != null) {
                    callback.onError(t.getMessage());
                }
            }
        });
    }

    /**
     * Wraps the pid in an event map with event_code 20001 and sends it through the singleton's
     * reportEvent.
     */
    public static void reportPid(int pid) {
        HashMap map = new HashMap();
        map.put("event_code", 20001);
        map.put("pid", pid);
        AppController.getInstance().reportEvent(map);
    }

    // 上报事件
    public void reportEvent(HashMap map) {
        // Fire-and-forget: both Retrofit callbacks are empty, so the caller never learns whether
        // the report arrived, and failures are dropped without notice.
        HashMap headers = buildHeaders();
        Call<BaseResponse<Object>> call = ApiClient.getInstance().api
                .reportEvent(headers, map);
        call.enqueue(new Callback<BaseResponse<Object>>() {
            @Override
            public void onResponse(Call<BaseResponse<Object>> call, Response<BaseResponse<Object>> response) {

            }

            @Override
            public void onFailure(Call<BaseResponse<Object>> call, Throwable t) {

            }
        });
    }
}
