package app.listener;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import java.util.ArrayList;

import app.adapter.PickerListAdapter;
import app.adapter.ThemeListViewHolder;
import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.act.ThemePlayerViewActivity;
import ph.talrolor.photoslideshowwithmusic.model.MasterTemplateWithAdsDataModel;

/** A theme card of the catalogue (PickerListAdapter kind 1): the theme is chosen and its preview opened. */
public final class ThemeClickListener implements View.OnClickListener {
    public final PickerListAdapter adapter;
    public final ThemeListViewHolder holder;

    public ThemeClickListener(int kind, PickerListAdapter adapter, ThemeListViewHolder holder) {
        this.adapter = adapter;
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        AppConfig.selectedTheme = ((MasterTemplateWithAdsDataModel) ((ArrayList) adapter.data).get(holder.getAbsoluteAdapterPosition())).template;
        Activity activity = (Activity) adapter.context;
        // The preview's Back opens the catalogue again.
        activity.startActivity(new Intent(activity, ThemePlayerViewActivity.class));
        activity.finish();
    }
}
