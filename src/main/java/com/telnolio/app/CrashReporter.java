package com.telnolio.app;

import app.store.AppStore;

import com.google.gson.reflect.TypeToken;
import com.telnolio.app.controller.AppController;
import com.telnolio.app.model.BaseResponse;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import network.ApiClient;
import retrofit2.Response;

/**
 * Keeps the stack trace of each uncaught exception in "pending_crash_reports" (a JSON list of strings)
 * until PendingCrashTask has sent it.
 */
public final class CrashReporter implements Thread.UncaughtExceptionHandler {
    public static volatile CrashReporter instance;
    public final Thread.UncaughtExceptionHandler previousHandler;

    public CrashReporter() {
        previousHandler = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    @Override
    public void uncaughtException(Thread thread, Throwable throwable) {
        StringWriter trace = new StringWriter();
        throwable.printStackTrace(new PrintWriter(trace));
        List<String> reports = new ArrayList<>();
        String json = AppStore.prefs.getString("pending_crash_reports", "");
        if (!json.isEmpty()) {
            reports.addAll(AppStore.gson.fromJson(json, new TypeToken<List<String>>() {}.getType()));
        }
        reports.add(trace.toString());
        // commit(), not apply(): the process is about to die.
        AppStore.prefs.edit().putString("pending_crash_reports", AppStore.gson.toJson(reports)).commit();
        if (previousHandler != null) {
            previousHandler.uncaughtException(thread, throwable);
        }
    }

    /**
     * Sends one report and waits for the answer; true when the server acknowledged it.
     */
    public static boolean isSent(String report) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("crash_report", report);
        try {
            Response<BaseResponse<Object>> response = ApiClient.getInstance().api
                    .reportEvent(AppController.buildHeaders(), map).execute();
            return response.isSuccessful() && response.body() != null && response.body().isSuccess();
        } catch (Exception e) {
            return false;
        }
    }
}
