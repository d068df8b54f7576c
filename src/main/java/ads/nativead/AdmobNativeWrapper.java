package ads.nativead;

import android.app.Activity;

import com.google.android.gms.ads.nativead.NativeAdView;

import ph.talrolor.photoslideshowwithmusic.R;

/** AdMob native ad for a big slot: as AdmobNativeAdLoader, plus the MediaView (ad_media). */
public final class AdmobNativeWrapper extends AdmobNativeAdLoader {

    public AdmobNativeWrapper(Activity activity, String adUnitId, int layout) {
        super(activity, adUnitId, layout, 18);
    }

    @Override
    void bind(NativeAdView adView) {
        super.bind(adView);
        adView.setMediaView(adView.findViewById(R.id.ad_media));
    }
}
