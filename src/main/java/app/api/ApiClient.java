package app.api;

import app.state.AppConfig;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/** The one Retrofit client of the app's API (Gson replies). */
public final class ApiClient {
    private static Retrofit client;

    private ApiClient() {
    }

    public static synchronized Retrofit getClient() {
        if (client == null) {
            client = new Retrofit.Builder().baseUrl(AppConfig.baseUrl)
                    .addConverterFactory(GsonConverterFactory.create()).build();
        }
        return client;
    }
}
