package app.api;

import ph.talrolor.photoslideshowwithmusic.model.FirebaseModel;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The app's API on AppConfig.baseUrl (see ApiClient). */
public interface ApiService {
    /** Latest version, update message and force flag of the app with this package name. */
    @GET("app_info.json")
    Call<FirebaseModel> fetchAppInfo(@Query("package") String packageName);

    /** Reports this device's push token, Android id and "MODEL : PRODUCT : API n". */
    @FormUrlEncoded
    @POST("device")
    Call<FirebaseModel> sendDeviceInfo(@Field("token") String token, @Field("android_id") String androidId,
                                       @Field("model") String model);
}
