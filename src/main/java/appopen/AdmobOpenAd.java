/*
 * Loads and shows an AdMob app-open ad behind the OpenAdAdapter calls. loadAd() starts the request
 * and arms a timeout on a Handler, and either load callback cancels that timeout. Only a failed
 * load tells the listener. show() hooks a full-screen callback so that both dismissal and a
 * failure to show lead to closed(), which clears loadedAd and moves on to the next activity.
 */
package appopen;

import android.app.Activity;
import android.content.Intent;
import android.os.Handler;

import ads.callback.AdCallback;
import app.ads.AdTimeoutRunnable;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.appopen.AppOpenAd;

import ph.talrolor.photoslideshowwithmusic.MyApplication;

/** AdMob app-open ad; it counts as loaded while loadedAd is set. */
public final class AdmobOpenAd implements OpenAdAdapter {
    public final Activity activity;
    public final String adUnitId;
    public AppOpenAd loadedAd;
    public AdCallback callback;
    public Handler handler;
    /**
     * Milliseconds loadAd() waits before posting its timeout runnable. Left at 0, the runnable is
     * queued to run as soon as the looper reaches it.
     */
    public int timeout;
    public boolean loading;

    public AdmobOpenAd(Activity activity, String adUnitId) {
        this.activity = activity;
        this.adUnitId = adUnitId;
    }

    @Override public void setDelay(int delay) { timeout = delay; }

    @Override public void setLoadListener(AdCallback callback) { this.callback = callback; }

    @Override
    public void loadAd() {
        loading = true;
        AppOpenAd.load(activity, adUnitId, new AdRequest.Builder().build(), new AppOpenAd.AppOpenAdLoadCallback() {
            @Override
            public void onAdLoaded(AppOpenAd ad) {
                loading = false;
                loadedAd = ad;
                // Removes every pending message of this handler, including the timeout, so the
                // timeout can no longer fire after a result.
                if (handler != null) handler.removeCallbacksAndMessages(null);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError error) {
                loading = false;
                if (handler != null) handler.removeCallbacksAndMessages(null);
                if (callback != null) callback.onAdFailed();
            }
        });
        // A new Handler is bound to the calling thread's looper on each load, so loadAd() needs a
        // thread with a looper, such as the main thread.
        handler = new Handler();
        handler.postDelayed(new AdTimeoutRunnable(this, 23), timeout);
    }

    @Override public boolean isAdLoaded() { return loadedAd != null; }

    @Override public boolean isLoading() { return loading; }

    @Override
    public void show(Intent next, boolean finishCurrent) {
        if (loadedAd == null) return;
        loadedAd.setFullScreenContentCallback(new FullScreenContentCallback() {
            @Override
            public void onAdShowedFullScreenContent() {
                MyApplication.adShowing = true;
            }

            @Override
            public void onAdDismissedFullScreenContent() {
                closed(next, finishCurrent);
            }

            @Override
            public void onAdFailedToShowFullScreenContent(AdError error) {
                closed(next, finishCurrent);
            }
        });
        loadedAd.show(activity);
    }

    /** The ad is used up: the flow goes on to next. */
    private void closed(Intent next, boolean finishCurrent) {
        MyApplication.adShowing = false;
        // Dropping the used ad makes isAdLoaded() false until the next load succeeds.
        loadedAd = null;
        if (next != null) activity.startActivity(next);
        if (finishCurrent) activity.finish();
    }
}
