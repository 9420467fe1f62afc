package network;

import android.os.Handler;
import android.os.Looper;

import app.store.AppStore;

import com.telnolio.app.MyApplication;
import com.telnolio.app.R;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Retrofit client of the API server. The base URL is the channel's api_url saved as "nav-api-url",
 * else the api_base_url setting.
 */
public final class ApiClient {
    public static ApiClient instance;
    public final ApiService api;

    private ApiClient(String baseUrl) {
        api = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(GsonConverterFactory.create(AppStore.gson))
                // Answers arrive on the main thread, where the screens bind them.
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(ApiService.class);
    }

    public static ApiClient getInstance() {
        if (instance == null) {
            synchronized (ApiClient.class) {
                if (instance == null) {
                    String defaultUrl = MyApplication.instance.getString(R.string.api_base_url);
                    instance = new ApiClient(AppStore.prefs.getString("nav-api-url", defaultUrl));
                }
            }
        }
        return instance;
    }
}
