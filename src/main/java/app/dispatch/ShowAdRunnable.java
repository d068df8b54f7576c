package app.dispatch;

import ads.interstitial.InterstitialAdapter;

import app.ads.InterstitialChain;
import app.ads.RewardedChain;
import app.ads.reward.RewardedAdWrapper;

/**
 * Deferred step of the ad chains: after the "loading ad" dialog has been shown for its time, it
 * is closed and the loaded ad is shown. kind 26 is an InterstitialChain, 27 a RewardedChain.
 */
public final class ShowAdRunnable implements Runnable {
    public final int kind;
    public final Object chain;
    public final Object adapter;

    public ShowAdRunnable(int kind, Object chain, Object adapter) {
        this.kind = kind;
        this.chain = chain;
        this.adapter = adapter;
    }

    @Override
    public void run() {
        switch (kind) {
            case 26: {
                InterstitialChain c = (InterstitialChain) chain;
                if (!c.activity.isFinishing() && c.progressDialog.isShowing()) c.progressDialog.dismiss();
                ((InterstitialAdapter) adapter).show();
                break;
            }
            case 27: {
                RewardedChain c = (RewardedChain) chain;
                if (!c.activity.isFinishing() && c.progressDialog.isShowing()) c.progressDialog.dismiss();
                ((RewardedAdWrapper) adapter).show();
                break;
            }
        }
    }
}
