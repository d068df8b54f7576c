/*
 * Gives a ViewPager one page per drawable id. instantiateItem inflates custom_vp_data, shows the
 * id's image, adds the page to the pager and returns the page itself as the page's key object.
 * destroyItem removes that same view, and isViewFromObject matches pages by identity for the same
 * reason.
 */
package app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.PagerAdapter;

import ph.talrolor.photoslideshowwithmusic.R;

public final class ImagePagerAdapter extends PagerAdapter {

    public final Context context;
    public final int[] imageIds;
    public final LayoutInflater inflater;

    public ImagePagerAdapter(int[] imageIds, Context context) {
        this.context = context;
        this.imageIds = imageIds;
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public final int getCount() {
        return this.imageIds.length;
    }

    @Override
    public final boolean isViewFromObject(View view, Object object) {
        // The object compared here is the view returned by instantiateItem, so an identity check is enough. The
        // cast throws if it is not a LinearLayout.
        return view == ((LinearLayout) object);
    }

    @Override
    public final Object instantiateItem(ViewGroup container, int i) {
        // The view is inflated unattached and then added by hand, because a PagerAdapter's
        // instantiateItem must add its page to the container itself.
        View inflate = this.inflater.inflate(R.layout.custom_vp_data, container, false);
        ((ImageView) inflate.findViewById(R.id.imgVp)).setImageResource(this.imageIds[i]);
        container.addView(inflate);
        return inflate;
    }

    @Override
    public final void destroyItem(ViewGroup container, int i, Object obj) {
        // The cast requires custom_vp_data's root to be a LinearLayout, the same type
        // isViewFromObject casts to.
        container.removeView((LinearLayout) obj);
    }
}
