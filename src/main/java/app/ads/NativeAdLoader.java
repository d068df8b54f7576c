package app.ads;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import ads.banner.AdMobBanner;
import ads.banner.AppLovinBanner;
import ads.banner.BannerAd;
import ads.banner.FacebookBanner;
import ads.banner.IronSourceBanner;
import ads.banner.UnityBanner;
import ads.nativead.AdmobNativeAdLoader;
import ads.nativead.AdmobNativeWrapper;
import ads.nativead.AppLovinNativeAd;
import ads.nativead.AppLovinNativeLoader;
import ads.nativead.FacebookNativeWrapper;

import app.ads.common.AdChainCallback;
import app.state.AppConfig;

import java.util.ArrayList;
import java.util.List;

import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem;

/**
 * Fills one banner or native slot (container): the enabled units, in key order, are tried one by
 * one until one loads and is attached; when all have failed, or ads are off, the slot is hidden.
 */
public final class NativeAdLoader {
    public final Activity activity;
    public final ViewGroup container;
    public final ArrayList<BannerAd> loaders = new ArrayList<>();
    public int index = 0;
    /** Told as well when an ad has loaded (AdChainCallback kind 0); may be null. */
    public Object retryCallback;

    /** Banner slot. */
    public NativeAdLoader(Activity activity, ViewGroup container, List keys, AdScreenItem item) {
        this.activity = activity;
        this.container = container;
        for (String key : (List<String>) keys) {
            switch (key) {
                case "ADMOB":
                    if (item.getAdmobAdUnitId().getKeyEnable()) loaders.add(new AdMobBanner(activity, item.getAdmobAdUnitId().getAdKey()));
                    break;
                case "APPLOVIN":
                    if (item.getAppLovinAdUnitId().getKeyEnable()) loaders.add(new AppLovinBanner(activity, item.getAppLovinAdUnitId().getAdKey(), 0));
                    break;
                case "APPLOVINMAX":
                    if (item.getAppLovinMaxAdUnitId().getKeyEnable()) loaders.add(new AppLovinBanner(activity, item.getAppLovinMaxAdUnitId().getAdKey(), 1));
                    break;
                case "FACEBOOK":
                    if (item.getFacebookAdUnitId().getKeyEnable()) loaders.add(new FacebookBanner(activity, item.getFacebookAdUnitId().getAdKey()));
                    break;
                case "IRON":
                    if (item.getIronAdIdUnit().getKeyEnable()) loaders.add(new IronSourceBanner(activity, item.getIronAdIdUnit().getAdKey()));
                    break;
                case "UNITY":
                    if (item.getUnityAdUnitId().getKeyEnable()) loaders.add(new UnityBanner(activity, item.getUnityAdUnitId().getAdKey()));
                    break;
            }
        }
    }

    /** Native slot: each network's ad is shown in its layout; big picks the AdMob ad with media. */
    public NativeAdLoader(Activity activity, ViewGroup container, List keys, AdScreenItem item,
                          int admobLayout, int fbLayout, int applovinLayout, boolean big) {
        this.activity = activity;
        this.container = container;
        for (String key : (List<String>) keys) {
            switch (key) {
                case "ADMOB":
                    if (item.getAdmobAdUnitId().getKeyEnable()) {
                        String id = item.getAdmobAdUnitId().getAdKey();
                        loaders.add(big ? new AdmobNativeWrapper(activity, id, admobLayout) : new AdmobNativeAdLoader(activity, id, admobLayout));
                    }
                    break;
                case "APPLOVIN":
                    if (item.getAppLovinAdUnitId().getKeyEnable()) loaders.add(new AppLovinNativeAd(activity, item.getAppLovinAdUnitId().getAdKey(), applovinLayout));
                    break;
                case "APPLOVINMAX":
                    if (item.getAppLovinMaxAdUnitId().getKeyEnable()) loaders.add(new AppLovinNativeLoader(activity, item.getAppLovinMaxAdUnitId().getAdKey(), applovinLayout));
                    break;
                case "FACEBOOK":
                    if (item.getFacebookAdUnitId().getKeyEnable()) loaders.add(new FacebookNativeWrapper(activity, item.getFacebookAdUnitId().getAdKey(), fbLayout));
                    break;
                case "IRON":
                    if (item.getIronAdIdUnit().getKeyEnable()) loaders.add(new IronSourceBanner(activity, item.getIronAdIdUnit().getAdKey()));
                    break;
                case "UNITY":
                    if (item.getUnityAdUnitId().getKeyEnable()) loaders.add(new UnityBanner(activity, item.getUnityAdUnitId().getAdKey()));
                    break;
            }
        }
    }

    /** Loads the current unit, or attaches it once it has loaded (its listener calls back here). */
    public final void load() {
        if (index < loaders.size() && AppConfig.adsEnabled) {
            BannerAd ad = loaders.get(index);
            if (ad.isAdLoaded()) {
                ad.attachTo(container);
            } else {
                ad.setRetryDelay(4000);
                ad.setListener(new AdChainCallback(this, 1));
                ad.loadAd();
            }
        } else {
            container.setVisibility(View.GONE);
        }
    }

    /** The current unit failed or timed out: the next one is tried, after the last the slot hides. */
    public final void handleLoadFailed() {
        index++;
        load();
    }
}
