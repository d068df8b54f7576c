/*
 * Builds an ordered list of interstitial adapters from provider keys, keeping a key only when its
 * unit in the AdScreenItem is enabled, then loads or shows the adapter at index. The loadCurrent
 * method gives that adapter a 4000 delay and a callback holding this chain, then starts loading.
 * The showAd method attaches the caller's listener to the adapter. If the ad is loaded, it shows
 * the progress dialog and posts a delayed show task to the main thread. Otherwise it calls
 * onAdDismissed, so the caller goes on as if the ad had closed.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.ShowAdRunnable;

import ads.interstitial.AdMobInterstitial;
import ads.interstitial.AppLovinInterstitial;
import ads.interstitial.FacebookInterstitial;
import ads.interstitial.InterstitialAdapter;
import ads.interstitial.MaxIronSourceInterstitial;
import ads.interstitial.UnityInterstitial;

import app.state.AppConfig;

import adsupport.InterstitialListener;
import adsupport.ProgressDialog;

import app.ads.common.AdChainCallback;

import java.util.ArrayList;
import java.util.List;

import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem;

public final class InterstitialChain {
    public final Activity activity;
    public final List adKeys;
    public final AdScreenItem adScreenItem;
    /**
     * Holds only the adapters whose units are enabled, in key order, so it may be empty. With an
     * empty list every showAd call falls straight to the dismissal path.
     */
    public final ArrayList loaders;
    public final ProgressDialog progressDialog;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int index = 0;
    public boolean failed = false;
    /**
     * Holds the listener from the latest showAd call, replacing any earlier one.
     */
    public InterstitialListener listener;

    public InterstitialChain(Activity activity, List keys, AdScreenItem item) {
        this.activity = activity;
        adKeys = keys;
        adScreenItem = item;
        ArrayList adapters = new ArrayList();

        // Unknown keys are skipped. "IRON" and "APPLOVINMAX" build the same adapter class, told
        // apart only by its last argument.
        for (String key : (List<String>) keys) {
            switch (key) {
                case "IRON":
                    if (item.getIronAdIdUnit().getKeyEnable()) {
                        adapters.add(new MaxIronSourceInterstitial(activity, item.getIronAdIdUnit().getAdKey(), 1));
                    }
                    break;
                case "ADMOB":
                    if (item.getAdmobAdUnitId().getKeyEnable()) {
                        adapters.add(new AdMobInterstitial(activity, item.getAdmobAdUnitId().getAdKey()));
                    }
                    break;
                case "APPLOVIN":
                    if (item.getAppLovinAdUnitId().getKeyEnable()) {
                        adapters.add(new AppLovinInterstitial(activity, item.getAppLovinAdUnitId().getAdKey()));
                    }
                    break;
                case "APPLOVINMAX":
                    if (item.getAppLovinMaxAdUnitId().getKeyEnable()) {
                        adapters.add(new MaxIronSourceInterstitial(activity, item.getAppLovinMaxAdUnitId().getAdKey(), 0));
                    }
                    break;
                case "FACEBOOK":
                    if (item.getFacebookAdUnitId().getKeyEnable()) {
                        adapters.add(new FacebookInterstitial(activity, item.getFacebookAdUnitId().getAdKey()));
                    }
                    break;
                case "UNITY":
                    if (item.getUnityAdUnitId().getKeyEnable()) {
                        adapters.add(new UnityInterstitial(activity, item.getUnityAdUnitId().getAdKey()));
                    }
                    break;
            }
        }

        this.loaders = adapters;
        // One dialog is made per chain and reused by every showAd call.
        progressDialog = new ProgressDialog(activity, 0);
    }

    public final void loadCurrent() {
        // Unlike the open-ad chain, there is no online check here, and an index past the end is
        // left unchanged rather than reset.
        if (this.index < this.loaders.size() && AppConfig.adsEnabled) {
            InterstitialAdapter adapter = (InterstitialAdapter)this.loaders.get(this.index);
            adapter.setCallback(new AdChainCallback(this, 1));
            adapter.setDelay(4000);
            adapter.loadAd();
        }
    }

    public final void showAd(InterstitialListener onLoadedListener) {
        this.listener = onLoadedListener;
        // Cleared at the start of each call, so each showAd reports at most one dismissal.
        this.failed = false;
        if (this.index < this.loaders.size() && AppConfig.adsEnabled) {
            InterstitialAdapter adapter = (InterstitialAdapter)this.loaders.get(this.index);
            // The listener goes on the adapter before the loaded check, so it is attached even
            // when this call falls back to dismissal.
            adapter.setLoadListener(onLoadedListener);
            if (adapter.isAdLoaded()) {
                // The dialog is skipped for a finishing activity, but the show task is still
                // posted.
                if (!this.activity.isFinishing()) {
                    this.progressDialog.show();
                }

                // The delay comes from the config value in milliseconds. For example, 1500 makes
                // the show task run 1.5 s after the dialog appears.
                mainHandler.postDelayed(new ShowAdRunnable(26, this, adapter), AppConfig.appConfigModel.getAdShowDialogDuration().intValue());
            } else if (!this.failed) {
                this.failed = true;
                if (this.listener != null) {
                    this.listener.onAdDismissed();
                }
            }
        } else if (!this.failed) {
            this.failed = true;
            if (this.listener != null) {
                this.listener.onAdDismissed();
            }
        }
    }

}
