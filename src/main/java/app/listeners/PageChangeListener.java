/*
 * Keeps a ViewPager host's indicators in step with the selected page. For the intro host, each
 * page marks one of three dots and sets that page's text. Skip is hidden on the first page, and
 * the last page shows Start instead of Next. For the music host, one of three tab backgrounds is
 * highlighted. Scroll callbacks are ignored.
 */
package app.listeners;

import android.view.View;

import androidx.viewpager.widget.ViewPager;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.AppIntroActivity;
import ph.talrolor.photoslideshowwithmusic.act.MusicActivity;

/**
 * The mode field selects the host type: 0 expects an AppIntroActivity and any other value a
 * MusicActivity. A wrong host throws ClassCastException on the first page change.
 */
public final class PageChangeListener implements ViewPager.OnPageChangeListener {
    public final int                  mode;
    /**
     * Typed as the shared base class so that one listener class serves both hosts. The narrowing
     * cast happens in onPageSelected.
     */
    public final NetworkAwareActivity host;

    public PageChangeListener(NetworkAwareActivity host, int mode) {
        this.mode     = mode;
        this.host     = host;
    }

    /**
     * Only page selection matters here; scroll progress and scroll-state changes need no action.
     */
    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public final void onPageScrollStateChanged(int state) {
    }

    /**
     * Each branch sets every indicator, not only the ones that changed. The result therefore
     * depends on position alone, not on the page selected before.
     */
    @Override
    public final void onPageSelected(int position) {
        switch (mode) {
            case 0: {
                AppIntroActivity introActivity = (AppIntroActivity) host;
                // On the first intro page Skip is INVISIBLE, which keeps its space in the layout,
                // and the first dot gets the selected drawable.
                if (position == 0) {
                    introActivity.skipText.setVisibility(View.INVISIBLE);
                    introActivity.firstImage.setImageResource(R.drawable.ic_selectdot);
                    introActivity.secondImage.setImageResource(R.drawable.ic_dot);
                    introActivity.thirdImage.setImageResource(R.drawable.ic_dot);
                    introActivity.appIntroText.setText(R.string.intro1);
                    // Pages 0 and 1 keep the Next label; only the final branch switches to
                    // intro_start.
                    introActivity.nextText.setText(R.string.intro_next);
                } else if (position == 1) {
                    introActivity.skipText.setVisibility(View.VISIBLE);
                    introActivity.firstImage.setImageResource(R.drawable.ic_dot);
                    introActivity.secondImage.setImageResource(R.drawable.ic_selectdot);
                    introActivity.thirdImage.setImageResource(R.drawable.ic_dot);
                    introActivity.appIntroText.setText(R.string.intro2);
                    introActivity.nextText.setText(R.string.intro_next);
                } else {
                    // Every position from 2 up lands here, not only 2. An adapter with more pages
                    // would keep showing the third dot and the Start label.
                    introActivity.skipText.setVisibility(View.VISIBLE);
                    introActivity.firstImage.setImageResource(R.drawable.ic_dot);
                    introActivity.secondImage.setImageResource(R.drawable.ic_dot);
                    introActivity.thirdImage.setImageResource(R.drawable.ic_selectdot);
                    introActivity.appIntroText.setText(R.string.intro3);
                    introActivity.nextText.setText(R.string.intro_start);
                }
                return;
            }
            default: {
                MusicActivity musicActivity = (MusicActivity) host;
                // Exactly one of the three tab backgrounds is shown as selected: 0 is device
                // songs, 1 is online songs, and anything else is videos.
                if (position == 0) {
                    musicActivity.deviceTab.setBackgroundResource(R.drawable.btn_saved_slideshow_selected);
                    musicActivity.onlineTab.setBackgroundResource(R.drawable.btn_center_default);
                    musicActivity.videoTab.setBackgroundResource(R.drawable.btn_saved_status_default);
                } else if (position == 1) {
                    musicActivity.deviceTab.setBackgroundResource(R.drawable.btn_saved_slideshow_default);
                    musicActivity.onlineTab.setBackgroundResource(R.drawable.btn_center_selected);
                    musicActivity.videoTab.setBackgroundResource(R.drawable.btn_saved_status_default);
                } else {
                    musicActivity.deviceTab.setBackgroundResource(R.drawable.btn_saved_slideshow_default);
                    musicActivity.onlineTab.setBackgroundResource(R.drawable.btn_center_default);
                    musicActivity.videoTab.setBackgroundResource(R.drawable.btn_saved_status_selected);
                }
                return;
            }
        }
    }
}
