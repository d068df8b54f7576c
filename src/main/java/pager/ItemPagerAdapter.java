/*
 * Supplies pager pages from a PagerItems list. m builds each page's Fragment from its item's class
 * name and args. f records the instantiated fragment as a weak reference keyed by position, and a
 * marks that entry deleted before the superclass removes the page. c reports the item count and d
 * the item's title.
 */
package pager;

import android.content.Context;
import android.os.Bundle;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.v0_2;
import androidx.fragment.app.z0_2;

import java.lang.ref.WeakReference;

import pageritems.PagerItems;

import sparse.SparseObjectArray;

import util.KeyIndex;

public final class ItemPagerAdapter  extends z0_2 {
    public final PagerItems items;
    public final SparseObjectArray<WeakReference<Fragment>> fragments;

    public ItemPagerAdapter(v0_2 fm, PagerItems items) {
        super(fm);
        this.items = items;
        fragments = new SparseObjectArray(items.size());
    }

    @Override
    public final void a(ViewGroup container, int position, Object object) {
        // Mark the cached fragment reference for this position as deleted.
        SparseObjectArray<WeakReference<Fragment>> fragments = this.fragments;
        int[] keys = fragments.keys;
        // The entry is changed only when the lookup returns an index of 0 or more. The slot gets
        // the DELETED marker instead of being removed, and garbage is set so the array knows it
        // holds such markers.
        int index = KeyIndex.find(fragments.size, position, keys);
        if (index >= 0) {
            Object[] values = fragments.values;
            Object value = values[index];
            Object deleted = SparseObjectArray.DELETED;
            if (value != deleted) {
                values[index] = deleted;
                fragments.garbage = true;
            }
        }
        super.a(container, position, object);
    }

    @Override
    public final int c() {
        return this.items.size();
    }

    @Override
    public final CharSequence d(int position) {
        return ((PagerItem) items.get(position)).title;
    }

    @Override
    public final Fragment m(int position) {
        PagerItem item = (PagerItem) items.get(position);
        Context context = (Context) items.context;
        Bundle args = item.args;

        // The position is written into the item's own Bundle, so the same args object is changed
        // on every instantiation of that item.
        args.putInt("FragmentPagerItem:Position", position);
        return Fragment.instantiate(context, item.className, args);
    }

    @Override
    public final Object f(ViewGroup container, int position) {
        Object obj = super.f(container, position);
        // The weak reference keeps the cache from holding a page alive after the fragment manager
        // drops it.
        fragments.put(position, new WeakReference<Fragment>((Fragment) obj));
        return obj;
    }

    @Override
    public final void e() {
    }
}
