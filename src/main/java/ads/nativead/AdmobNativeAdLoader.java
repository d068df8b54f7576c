/*
 * Loads one AdMob native ad as a unit of a NativeAdLoader chain and shows it in the slot. loadAd
 * starts the SDK request with this object as the native ad receiver and an AdMobAdListener keyed
 * by timeoutId. It then posts an AdTimeoutRunnable with the same id after retryDelay, so
 * setRetryDelay and setListener have to be called first. The received ad is kept in nativeAd, and
 * attachTo inflates the layout only while loaded is true.
 */
package ads.nativead;

import android.app.Activity;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import ads.banner.BannerAd;
import app.ads.AdTimeoutRunnable;
import app.ads.common.AdChainCallback;
import app.reward.AdMobAdListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.nativead.NativeAdView;

import ph.talrolor.photoslideshowwithmusic.R;

/**
 * AdMob native ad for a small slot: the loaded ad is bound to the NativeAdView (ad_view) of the
 * given layout. Like the banners, success reports retry() and failure stop().
 */
public class AdmobNativeAdLoader implements BannerAd, NativeAd.OnNativeAdLoadedListener {
    public final Activity activity;
    public final String adUnitId;
    public final int layout;
    public final int timeoutId;
    public NativeAd nativeAd;
    public boolean loaded = false;

    public Handler retryHandler;
    public int retryDelay;
    public AdChainCallback listener;

    public AdmobNativeAdLoader(Activity activity, String adUnitId, int layout) {
        // Id 21 makes the timeout cast its target to AdmobNativeAdLoader; AdmobNativeWrapper
        // passes 18 so the cast matches its own class.
        this(activity, adUnitId, layout, 21);
    }

    AdmobNativeAdLoader(Activity activity, String adUnitId, int layout, int timeoutId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
        this.layout = layout;
        this.timeoutId = timeoutId;
    }

    @Override public void setRetryDelay(int delay) { retryDelay = delay; }

    @Override public void setListener(AdChainCallback listener) { this.listener = listener; }

    @Override public boolean isAdLoaded() { return loaded; }

    @Override
    public void onNativeAdLoaded(NativeAd ad) {
        nativeAd = ad;
    }

    @Override
    public void attachTo(ViewGroup container) {
        if (loaded) {
            // Inflated with attachToRoot false, so the view joins the container only after the
            // container's old children are removed.
            View view = LayoutInflater.from(activity).inflate(layout, container, false);
            NativeAdView adView = view.findViewById(R.id.ad_view);
            // Asset views are registered before setNativeAd binds the ad to them; the subclass
            // adds the media view in its own bind.
            bind(adView);
            adView.setNativeAd(nativeAd);
            container.removeAllViews();
            container.addView(view);
            container.setVisibility(View.VISIBLE);
        }
    }

    /** Registers the asset views of the layout with the NativeAdView. */
    void bind(NativeAdView adView) {
        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
    }

    @Override
    public void loadAd() {
        new AdLoader.Builder(activity, adUnitId)
                .forNativeAd(this)
                .withAdListener(new AdMobAdListener(this, timeoutId))
                .build()
                .loadAd(new AdRequest.Builder().build());
        retryHandler = new Handler();
        // With retryDelay still 0 the timeout runs as soon as the looper gets to it;
        // NativeAdLoader.load sets 4000 ms before calling loadAd.
        retryHandler.postDelayed(new AdTimeoutRunnable(this, timeoutId), retryDelay);
    }
}
