/*
 * Builds the sticker picker's tabs in two steps. In the background it lists the asset files of
 * each category named by StickerPickerActivity.getCategories. On the main thread it gives the
 * ViewPager an adapter with one page per list, then ties the tab strip to the pager. Each page is
 * made only when the pager asks for it, as a four-column grid of one category's files.
 */
package tasks;

import android.os.AsyncTask;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.ogaclejapan.smarttablayout.SmartTabLayout;

import java.util.ArrayList;
import java.util.List;

import app.adapter.PickerListAdapter;
import ph.talrolor.photoslideshowwithmusic.slideshow.StickerPickerActivity;

/**
 * Fills the sticker screen: lists each sticker folder of the assets in the background, then shows
 * one tab per folder with a grid of its stickers (PickerListAdapter kind 2; a tap returns it).
 */
public final class LoadStickersTask extends AsyncTask<Void, Void, List<ArrayList>> {
    public final StickerPickerActivity activity;
    public final ViewPager viewPager;
    public final SmartTabLayout tabLayout;

    public LoadStickersTask(StickerPickerActivity activity, ViewPager viewPager, SmartTabLayout tabLayout) {
        this.activity = activity;
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    @Override
    protected List<ArrayList> doInBackground(Void... params) {
        List<ArrayList> pages = new ArrayList<>();
        // The order of this list sets the page order. onPostExecute asks getCategories again for
        // the titles, so titles[position] matches pages.get(position) only while both calls return
        // the same names in the same order.
        for (String category : StickerPickerActivity.getCategories()) {
            pages.add(StickerPickerActivity.listAssetFiles(activity, category));
        }
        return pages;
    }

    @Override
    protected void onPostExecute(List<ArrayList> pages) {
        String[] titles = StickerPickerActivity.getCategories();
        viewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return pages.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return titles[position];
            }

            @NonNull
            @Override
            public Object instantiateItem(@NonNull ViewGroup container, int position) {
                // Each page gets a new grid. destroyItem takes it out of the container, so the
                // pager builds it again when the page comes back into range.
                RecyclerView grid = new RecyclerView(activity);
                grid.setLayoutManager(new GridLayoutManager(activity, 4));
                grid.setAdapter(new PickerListAdapter(2, activity, pages.get(position)));
                container.addView(grid);
                return grid;
            }

            @Override
            public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
                container.removeView((View) object);
            }

            @Override
            public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
                // instantiateItem returns the grid view itself as the page's key, so an identity
                // comparison is enough here.
                return view == object;
            }
        });
        // The tab strip takes its tab count and titles from the pager's adapter, so it is bound
        // only after setAdapter above.
        tabLayout.setViewPager(viewPager);
    }
}
