/*
 * Handles two kinds of tap on a theme row, chosen by the constructor that built the listener:
 * (adapter, holder) opens the item's video preview and (holder, adapter) opens a delete
 * confirmation. Before the preview, it offers an interstitial when ads are enabled, the device is
 * online and the adapter has an InterstitialChain; on that path it returns without starting the
 * preview. Otherwise it starts ThemeVideoPreviewActivity with the item's URI and finishes the
 * current activity.
 */
package app.adapter;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.Button;

import app.ads.InterstitialChain;
import app.reward.MultiCallback;
import app.state.AppConfig;
import app.util.AppUtils;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.CreatedActivity;
import ph.talrolor.photoslideshowwithmusic.act.ThemeVideoPreviewActivity;
import ph.talrolor.photoslideshowwithmusic.model.StatusListModel;

public final class ThemeItemClickListener implements View.OnClickListener {
    public final int action;
    public final ThemeViewHolder holder;
    public final ThemeAdapter themeAdapter;

    public ThemeItemClickListener(ThemeAdapter themeAdapter, ThemeViewHolder themeViewHolder) {
        // Only the order of the arguments tells the two constructors apart.
        this.action=0;
        this.themeAdapter = themeAdapter;
        this.holder = themeViewHolder;
    }

    public ThemeItemClickListener(ThemeViewHolder themeViewHolder, ThemeAdapter themeAdapter) {
        this.action=1;
        this.holder = themeViewHolder;
        this.themeAdapter = themeAdapter;
    }

    @Override
    public final void onClick(View view) {
        switch (action){
            case 0:
                if (AppConfig.adsEnabled && AppUtils.isOnline()) {
                    InterstitialChain inter = themeAdapter.listener;
                    if (inter != null) {
                        inter.showAd(new MultiCallback(this, 13));
                        return ;
                    }
                }
                Intent intent = new Intent(themeAdapter.context, ThemeVideoPreviewActivity.class);
                // The holder must be bound, because its position indexes items directly.
                StatusListModel statusListModel = (StatusListModel) (themeAdapter.items).get(holder.getAbsoluteAdapterPosition());
                intent.putExtra("vpath", statusListModel.getUri().toString());
                Context context1 = themeAdapter.context;
                // The context is then cast to CreatedActivity and finished, so this adapter must
                // be built with that activity; any other context throws after the new activity has
                // started.
                context1.startActivity(intent);
                ((CreatedActivity) context1).finish();

                break;

            default:
                final Dialog dialog = new Dialog(holder.adapter.context);
                // The dialog is not cancelable, so it closes only through its OK and Cancel
                // buttons, both handled by DialogButtonListener.
                dialog.setCancelable(false);
                dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
                dialog.setContentView(R.layout.delete_dialog);
                ((Button) dialog.findViewById(R.id.btnOk)).setOnClickListener(new DialogButtonListener(this, dialog, 0));
                ((Button) dialog.findViewById(R.id.btnCancle)).setOnClickListener(new DialogButtonListener(this, dialog, 1));
                dialog.show();

                break;
        }

    }
}
