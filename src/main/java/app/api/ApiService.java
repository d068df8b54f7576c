package app.api;

import ph.talrolor.photoslideshowwithmusic.model.FirebaseModel;
import ph.talrolor.photoslideshowwithmusic.model.MasterCategoryDataModel;
import ph.talrolor.photoslideshowwithmusic.model.MasterTemplateDataModel;
import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

/** The app's API at AppConfig.baseUrl: theme categories and pages of themes, app info and the device report. */
public interface ApiService {
    @GET("api/categories")
    Call<MasterCategoryDataModel> getCategories();

    /** categoryId 0 lists the themes of every category; page counts from 1. */
    @GET("api/themes")
    Call<MasterTemplateDataModel> getTemplates(@Query("cat_id") int categoryId, @Query("page") int page);

    @GET("api/appinfo")
    Call<FirebaseModel> fetchAppInfo(@Query("package") String packageName);

    @FormUrlEncoded
    @POST("api/device")
    Call<FirebaseModel> sendDeviceInfo(@Field("token") String token, @Field("device_id") String deviceId, @Field("model") String model);
}
