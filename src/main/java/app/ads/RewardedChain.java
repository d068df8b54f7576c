/*
 * Builds an ordered list of rewarded-ad adapters from the enabled units of an AdScreenItem, then
 * works on the adapter at index. The loadCurrent method loads it with a 4000 timeout. The
 * skipCurrent method moves on to the next adapter and loads it when the current one has not
 * loaded. The showAd method posts a delayed show or reports onFailed. Both skipCurrent and showAd
 * copy the public listener onto the adapter, so callers set it before calling them.
 */
package app.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import app.dispatch.ShowAdRunnable;

import app.ads.reward.AdMobRewardedAd;
import app.ads.reward.AppLovinRewardedAd;
import app.ads.reward.FacebookRewardedAd;
import app.ads.reward.MediationRewardedAd;
import app.ads.reward.RewardedAdWrapper;
import app.ads.reward.UnityRewardedAd;

import app.state.AppConfig;

import app.ads.callback.RewardedAdCallback;
import adsupport.ProgressDialog;

import java.util.ArrayList;
import java.util.List;

import ph.talrolor.photoslideshowwithmusic.model.AdScreenItem;

public final class RewardedChain {
    public final Activity activity;
    public final List adKeys;
    public final AdScreenItem adScreenItem;
    public final ArrayList loaders;
    public final ProgressDialog progressDialog;
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    public int index = 0;
    /**
     * Set by callers, not by this class. When it is null, a failed showAd reports nothing.
     */
    public RewardedAdCallback listener;

    public RewardedChain(Activity activity, List keys, AdScreenItem item) {
        this.activity = activity;
        adKeys = keys;
        adScreenItem = item;
        ArrayList adapters = new ArrayList();

        // Same key rules as the interstitial chain: unknown keys are skipped and disabled units
        // add nothing.
        for (String key : (List<String>) keys) {
            switch (key) {
                case "IRON":
                    if (item.getIronAdIdUnit().getKeyEnable()) {
                        adapters.add(new MediationRewardedAd(activity, item.getIronAdIdUnit().getAdKey(), 1));
                    }
                    break;
                case "ADMOB":
                    if (item.getAdmobAdUnitId().getKeyEnable()) {
                        adapters.add(new AdMobRewardedAd(activity, item.getAdmobAdUnitId().getAdKey()));
                    }
                    break;
                case "APPLOVIN":
                    if (item.getAppLovinAdUnitId().getKeyEnable()) {
                        adapters.add(new AppLovinRewardedAd(activity, item.getAppLovinAdUnitId().getAdKey()));
                    }
                    break;
                case "APPLOVINMAX":
                    if (item.getAppLovinMaxAdUnitId().getKeyEnable()) {
                        adapters.add(new MediationRewardedAd(activity, item.getAppLovinMaxAdUnitId().getAdKey(), 0));
                    }
                    break;
                case "FACEBOOK":
                    if (item.getFacebookAdUnitId().getKeyEnable()) {
                        adapters.add(new FacebookRewardedAd(activity, item.getFacebookAdUnitId().getAdKey()));
                    }
                    break;
                case "UNITY":
                    if (item.getUnityAdUnitId().getKeyEnable()) {
                        // This adapter also reads its game id and test mode from
                        // AppConfig.appConfigModel, which must be populated before the chain is
                        // built.
                        adapters.add(new UnityRewardedAd(activity, AppConfig.appConfigModel.getUnityGameId(), AppConfig.appConfigModel.isUnityTestMode(), item.getUnityAdUnitId().getAdKey()));
                    }
                    break;
            }
        }

        this.loaders = adapters;
        progressDialog = new ProgressDialog(activity, 0);
    }

    public final boolean isCurrentLoaded() {
        // Returns false for an empty list or an index past the end before any get, so it never
        // reads out of range.
        return this.index < this.loaders.size() && ((RewardedAdWrapper)this.loaders.get(this.index)).isAdLoaded();
    }

    public final void loadCurrent() {
        // No callback is set here; adapters only get the listener through skipCurrent or showAd.
        if (this.index < this.loaders.size() && AppConfig.adsEnabled) {
            RewardedAdWrapper adapter = (RewardedAdWrapper)this.loaders.get(this.index);
            adapter.setTimeout(4000);
            adapter.loadAd();
        }
    }

    public final void skipCurrent() {
        if (this.index < this.loaders.size()) {
            RewardedAdWrapper adapter = (RewardedAdWrapper)this.loaders.get(this.index);
            adapter.setCallback(this.listener);
            // Only an unloaded adapter is skipped, and each call advances one step. For example,
            // with three adapters and none loaded, the calls move index to 1, 2 and then 3. After
            // that every call does nothing.
            if (!adapter.isAdLoaded()) {
                ++this.index;
                this.loadCurrent();
            }
        }
    }

    public final void showAd() {
        // When index is past the list, nothing happens and the listener is not called.
        if (this.index < this.loaders.size()) {
            RewardedAdWrapper adapter = (RewardedAdWrapper)this.loaders.get(this.index);
            adapter.setCallback(this.listener);
            if (adapter.isAdLoaded()) {
                if (!this.activity.isFinishing()) {
                    this.progressDialog.show();
                }

                // The delay is the configured dialog duration in milliseconds, as in the
                // interstitial chain.
                mainHandler.postDelayed(new ShowAdRunnable(27, this, adapter), AppConfig.appConfigModel.getAdShowDialogDuration().intValue());
            } else if (this.listener != null) {
                this.listener.onFailed();
            }
        }

    }


}
