/*
 * Handles Retrofit results for ThemesDisplayActivity, with mode choosing the payload: 0 is the
 * category list and any other mode is a page of themes. The response body is cast to the model for
 * its mode, so the Call's type must match it. Category results build a horizontal list with a new
 * ThemeItemAdapter. Theme results are appended to the existing themeAdapter, so repeated pages add
 * up instead of replacing each other. Failures are only logged, with a separate tag for each mode.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PickerListAdapter;
import app.adapter.ThemeItemAdapter;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.ArrayList;
import java.util.List;

import ph.talrolor.photoslideshowwithmusic.act.ThemesDisplayActivity;
import ph.talrolor.photoslideshowwithmusic.model.MasterCategoryDataModel;
import ph.talrolor.photoslideshowwithmusic.model.MasterTemplateDataModel;
import ph.talrolor.photoslideshowwithmusic.model.MasterTemplateWithAdsDataModel;

public final class ThemesCallback<T> implements Callback<T> {

    public final int mode;
    public final ThemesDisplayActivity activity;

    public ThemesCallback(ThemesDisplayActivity activity, int type) {
        this.mode = type;
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {

        switch (mode) {

            case 0:
                if (response.body() != null) {
                    activity.masterCategory = (MasterCategoryDataModel) response.body();
                    if (activity.masterCategory.getCategory() != null) {
                        // A null or empty category list leaves categoryList unchanged and logs
                        // nothing; only a null body is logged.
                        if (activity.masterCategory.getCategory().size() > 0) {
                            activity.pendingItems = (ArrayList) activity.masterCategory.getCategory();
                            activity.categoryList.setLayoutManager(new LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false));
                            ThemeItemAdapter adapter = new ThemeItemAdapter(activity, activity.pendingItems);
                            activity.categoryList.setAdapter(adapter);
                        }
                    }
                } else {
                    Log.d("APIERROR1", "null");
                }
                break;

            default:
                // masterTemplate is overwritten by every response, even one with a null body.
                activity.masterTemplate = (MasterTemplateDataModel) response.body();
                if (activity.masterTemplate != null && activity.masterTemplate.getThemes() != null) {
                    if (activity.masterTemplate.getThemes().size() > 0) {
                        // Each theme is wrapped with the tag "data" before it goes into the
                        // adapter's data list.
                        List<MasterTemplateWithAdsDataModel> items = new ArrayList<>();
                        for (int i = 0; i < activity.masterTemplate.getThemes().size(); i++) {
                            items.add(new MasterTemplateWithAdsDataModel("data", activity.masterTemplate.getThemes().get(i)));
                        }
                        PickerListAdapter themeAdapter = activity.themeAdapter;
                        // The insert range starts at the old count. With 10 items shown and 5 new
                        // themes, positions 10 to 14 are announced, so earlier rows are not
                        // rebound.
                        int itemCount = themeAdapter.getItemCount();
                        ((ArrayList) themeAdapter.data).addAll(items);
                        themeAdapter.notifyItemRangeInserted(itemCount, items.size());
                        activity.themeList.setVisibility(View.VISIBLE);
                        activity.layoutNoData.setVisibility(View.GONE);
                    } else {
                        // An empty page only shows the toast and leaves the list and the no-data
                        // layout as they are.
                        Toast.makeText(activity, "No More Themes!", Toast.LENGTH_SHORT).show();
                    }
                } else {
                    Log.d("APIERROR3", "null");
                }
                break;
        }
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        switch (mode) {
            case 0:
                Log.d("APIERROR2", t.getMessage());
                break;

            default:
                Log.d("APIERROR4", t.getMessage());
                break;
        }
    }
}
