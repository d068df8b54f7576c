/*
 * Wires up one native ad row. The constructor finds the ad_view NativeAdView and registers its
 * child views as the media, headline, body, call-to-action, icon, price, stars, store and
 * advertiser views, so the ads library knows where each asset goes. It binds no ad content itself.
 */
package app.adapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

import ph.talrolor.photoslideshowwithmusic.R;

public final class NativeAdViewHolder extends RecyclerView.ViewHolder {


    public NativeAdViewHolder(View view) {
        super(view);


        NativeAdView adView = (NativeAdView) view.findViewById(R.id.ad_view);

        // The media slot takes a MediaView, hence the cast; the other slots take any View.
        adView.setMediaView((MediaView) adView.findViewById(R.id.ad_media));

        adView.setHeadlineView(adView.findViewById(R.id.ad_headline));
        adView.setBodyView(adView.findViewById(R.id.ad_body));
        adView.setCallToActionView(adView.findViewById(R.id.ad_call_to_action));
        adView.setIconView(adView.findViewById(R.id.ad_app_icon));
        adView.setPriceView(adView.findViewById(R.id.ad_price));
        adView.setStarRatingView(adView.findViewById(R.id.ad_stars));
        adView.setStoreView(adView.findViewById(R.id.ad_store));
        adView.setAdvertiserView(adView.findViewById(R.id.ad_advertiser));
    }

}
