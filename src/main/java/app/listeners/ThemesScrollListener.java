package app.listeners;

import androidx.recyclerview.widget.RecyclerView;

import ph.talrolor.photoslideshowwithmusic.act.ThemesDisplayActivity;

/** Loads the next page of themes once the theme grid is scrolled to its end. */
public final class ThemesScrollListener extends RecyclerView.OnScrollListener {
    public final ThemesDisplayActivity activity;

    public ThemesScrollListener(ThemesDisplayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        if (newState == RecyclerView.SCROLL_STATE_IDLE && !recyclerView.canScrollVertically(1)) {
            activity.pageNumber++;
            activity.loadThemes(activity.selectedIndex, activity.pageNumber, false);
        }
    }
}
