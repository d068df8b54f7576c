package app.api;

import android.os.Handler;
import android.os.Looper;

import app.state.AppConfig;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The one Retrofit client of the app, on AppConfig.baseUrl with Gson; callbacks run on the main thread. */
public final class ApiClient {
    private static Retrofit client;

    private ApiClient() {}

    public static synchronized Retrofit getClient() {
        if (client == null || !client.baseUrl().toString().equals(AppConfig.baseUrl)) {
            client = new Retrofit.Builder().baseUrl(AppConfig.baseUrl).addConverterFactory(GsonConverterFactory.create())
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post).build();
        }
        return client;
    }
}
