package holder;

import android.content.Intent;
import android.view.View;

import adsupport.InterstitialListener;
import app.events.ClickHandler;
import app.listeners.HomeNavigator;
import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;
import ph.talrolor.photoslideshowwithmusic.act.SettingActivity;
import ph.talrolor.photoslideshowwithmusic.act.SplashActivity;
import sticker.MotionViewCallback;
import editorsticker.Sticker;
import ph.talrolor.photoslideshowwithmusic.slideshow.TextStickerPickerActivity;

/**
 * A callback bound to an owner; kind picks the role. Kind 13: ImageEditActivity's MotionView callback,
 * which shows the delete-sticker panel while a sticker is selected. As the listener of an
 * interstitial it goes on with the navigation the ad stood in front of: 11 home -> image picker,
 * 12 home -> settings (both a HomeNavigator), 15 splash -> its next screen (the splash's ClickHandler).
 * Kind 21 is the slideshow editor whose preview starts playing; kind 22 the text-sticker screen that
 * takes the font chosen in its list.
 */
public final class ActivityHolder implements MotionViewCallback, InterstitialListener {
    public final Object owner;
    public final int kind;

    public ActivityHolder(Object owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    /** Kind 22: the chosen font, "Font/<file>" or null for the default one. */
    public void selectItem(int position, String font) {
        ((TextStickerPickerActivity) owner).selectedFont = font;
    }

    @Override
    public void onEntitySelected(Sticker sticker) {
        ImageEditActivity.subDeleteStickerLayout.setVisibility(sticker != null ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onAdDismissed() {
        switch (kind) {
            case 11:
                ((HomeNavigator) owner).activity.openImagePicker();
                break;
            case 12: {
                HomeNavigator navigator = (HomeNavigator) owner;
                navigator.activity.startActivity(new Intent(navigator.activity, SettingActivity.class));
                navigator.activity.finish();
                break;
            }
            case 15: {
                SplashActivity splash = (SplashActivity) ((ClickHandler) owner).target;
                splash.startActivity(splash.nextIntent);
                splash.finish();
                break;
            }
        }
    }
}
