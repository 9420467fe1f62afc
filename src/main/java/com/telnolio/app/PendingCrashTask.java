/*
 * Runs on a background thread. It makes sure the CrashReporter singleton exists, then prunes the
 * JSON list stored under "pending_crash_reports" in AppStore.prefs, keeping only the entries that
 * CrashReporter.isSent does not report as sent. The key is removed when no entries remain and
 * rewritten otherwise; any exception leaves it untouched.
 */
package com.telnolio.app;

import android.content.SharedPreferences;

import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import app.store.AppStore;

/**
 * 上报未发送的崩溃信息。
 */
public final class PendingCrashTask implements Runnable {
    @Override
    public final void run() {
        // 确保崩溃上报单例已创建
        if (CrashReporter.instance == null) {
            // Checks again under the class lock, so two tasks running at once still create only
            // one CrashReporter.
            synchronized (CrashReporter.class) {
                if (CrashReporter.instance == null) {
                    CrashReporter.instance = new CrashReporter();
                }
            }
        }
        
        // 从本地存储读取待发送的崩溃记录，逐条处理
        try {
            SharedPreferences prefs = AppStore.prefs;
            String jsonStr = prefs.getString("pending_crash_reports", "");
            if (!jsonStr.isEmpty()) {
                Gson gson = new Gson();
                // Gson with the raw List.class yields a list of plain objects. A non-string
                // element makes the loop's String cast throw ClassCastException, which the outer
                // catch swallows without changing the stored value.
                List<String> pendingList = gson.fromJson(jsonStr, List.class);
                if (pendingList != null && !pendingList.isEmpty()) {
                    
                    // 过滤掉已发送的崩溃记录
                    List<String> unsentList = new ArrayList<>();
                    for (String report : pendingList) {
                        if (!CrashReporter.isSent(report)) {
                            unsentList.add(report);
                        }
                    }
                    
                    // 如果都已发送，清空存储
                    if (unsentList.isEmpty()) {

                        SharedPreferences.Editor editor = prefs.edit();
                        editor.remove("pending_crash_reports");
                        editor.apply();
                        return;
                    }
                    
                    // 更新为只包含未发送的记录

                    String updatedJson = gson.toJson(unsentList);
                    SharedPreferences.Editor editor = prefs.edit();
                    editor.putString("pending_crash_reports", updatedJson);
                    editor.apply();
                }
            }
        } catch (Exception e) {
            // 读取失败，不进行任何操作
        }
    }
}
