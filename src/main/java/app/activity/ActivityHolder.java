package app.activity;

import android.content.Intent;

import adsupport.InterstitialListener;
import app.events.ClickHandler;
import app.listeners.HomeNavigator;
import ph.talrolor.photoslideshowwithmusic.act.SettingActivity;
import ph.talrolor.photoslideshowwithmusic.act.SplashActivity;

/**
 * Goes on with the navigation an interstitial stood in front of; kind picks the target type:
 * 11 home -> image picker, 12 home -> settings (both a HomeNavigator), 15 splash -> its next
 * screen (the splash's ClickHandler).
 */
public final class ActivityHolder implements InterstitialListener {
    public final Object target;
    public final int kind;

    public ActivityHolder(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void onAdDismissed() {
        switch (kind) {
            case 11:
                ((HomeNavigator) target).activity.openImagePicker();
                break;
            case 12: {
                HomeNavigator navigator = (HomeNavigator) target;
                navigator.activity.startActivity(new Intent(navigator.activity, SettingActivity.class));
                navigator.activity.finish();
                break;
            }
            case 15: {
                SplashActivity splash = (SplashActivity) ((ClickHandler) target).target;
                splash.startActivity(splash.nextIntent);
                splash.finish();
                break;
            }
        }
    }
}
