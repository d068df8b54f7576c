/*
 * Backs a tabbed pager with a plain list of fragments. The list's order sets both the page order
 * and the tab order.
 */
package app.mediapicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public final class TabPagerAdapter extends FragmentPagerAdapter {
    /**
     * Callers fill this list; getCount, getItem and getPageTitle all read it by index.
     */
    public final ArrayList fragments = new ArrayList();

    public TabPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    @Override
    public final int getCount() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence getPageTitle(int position) {
        // The title is the fragment's toString(), e.g. "OFFLINE" for OfflineMusicFragment.
        // position must be below getCount().
        return ((Fragment) this.fragments.get(position)).toString();
    }

    @Override
    public final Fragment getItem(int position) {
        return (Fragment) this.fragments.get(position);
    }
}
