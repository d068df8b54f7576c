/*
 * Builds an ordered list of open-ad adapters from the key strings, then loads or shows the adapter
 * at index. The loadNext method does something only when the device is online. It gives the
 * adapter at index a 5000 delay and a callback that holds this chain, then starts the load. The
 * showAd method shows that same adapter only if it has finished loading. Both methods set index
 * back to 0 once it is past the list.
 */
package app.ads;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import app.ads.common.AdChainCallback;

import app.state.AppConfig;

import adsupport.ProgressDialog;

import appopen.AdmobOpenAd;
import appopen.AppLovinOpenAd;
import appopen.OpenAdAdapter;

import java.util.ArrayList;
import java.util.List;

import app.util.AppUtils;

public final class AppOpenChain {
    public final Activity activity;
    public final ArrayList loaders;
    public boolean skipNext = false;
    public int index = 0;
    public OpenAdAdapter currentAd;
    private static final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AppOpenChain(Activity activity, List keys, String admobAdUnitId, String applovinAdUnitId) {
        this.activity = activity;
        new ProgressDialog(activity, 0);
        ArrayList adapters = new ArrayList();

        // Keys other than the two listed are ignored. List order sets the order of adapters, and a
        // repeated key adds a second adapter.
        for (String key : (List<String>) keys) {
            switch (key) {
                case "ADMOB":
                    adapters.add(new AdmobOpenAd(activity, admobAdUnitId));
                    break;
                case "APPLOVINMAX":
                    adapters.add(new AppLovinOpenAd(activity, applovinAdUnitId));
                    break;
            }
        }

        this.loaders = adapters;
    }

    public final void loadNext() {
        if (AppUtils.isOnline()) {
            // The else branch also runs when ads are disabled, so turning ads off rewinds the
            // chain to its first adapter even while index is in range.
            if (this.index < this.loaders.size() && AppConfig.adsEnabled) {
                this.currentAd = (OpenAdAdapter)this.loaders.get(this.index);
                this.currentAd.setDelay(5000);
                // The callback is given this chain instance along with the other argument.
                this.currentAd.setLoadListener(new AdChainCallback(this, 3));
                this.currentAd.loadAd();
            } else
                this.index = 0;
        }
    }

    public final void showAd(Intent destinationIntent, boolean finishCurrent) {
        if (this.index < this.loaders.size()) {
            // The flag cancels one show and then clears itself, so the next call shows as usual.
            if (this.skipNext) {
                this.skipNext = false;
            } else {
                OpenAdAdapter ad = (OpenAdAdapter)this.loaders.get(this.index);
                if (ad.isAdLoaded()) {
                    ad.show(destinationIntent, finishCurrent);
                }

            }
        } else {
            this.index = 0;
        }
    }

}
