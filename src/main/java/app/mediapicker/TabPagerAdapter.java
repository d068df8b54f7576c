package app.mediapicker;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.v0_2;
import androidx.fragment.app.z0_2;

import java.util.ArrayList;

/**
 * Pages and their titles come straight from the fragments list, in insertion order.
 */
public final class TabPagerAdapter extends z0_2 {
    public final ArrayList fragments = new ArrayList();

    public TabPagerAdapter(v0_2 fm) {
        super(fm);
    }

    @Override
    public final int c() {
        return this.fragments.size();
    }

    @Override
    public final CharSequence d(int position) {
        // The title is the fragment's toString(), e.g. "OFFLINE" for OfflineMusicFragment.
        // position must be below c().
        return ((Fragment) this.fragments.get(position)).toString();
    }

    @Override
    public final Fragment m(int position) {
        return (Fragment) this.fragments.get(position);
    }
}
