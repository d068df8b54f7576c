package app.api;

import ph.talrolor.photoslideshowwithmusic.model.FramesData;
import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

/** The online music list of the app's API ("songs"). */
public interface MusicApi {
    @GET("api/{list}")
    Call<FramesData> fetchList(@Path("list") String list);
}
