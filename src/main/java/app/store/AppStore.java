package app.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.telnolio.app.MyApplication;

/**
 * The app's preferences and its one Gson. First read in MyApplication.onCreate, after instance is set.
 */
public final class AppStore {
    public static SharedPreferences prefs = MyApplication.instance.getSharedPreferences("telnolio", Context.MODE_PRIVATE);
    public static final Gson gson = new Gson();
}
