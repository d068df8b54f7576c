/*
 * Lists videos on the device in a searchable list and returns "type" = "video" to the caller when
 * request 101 succeeds. onCreateView reuses the offline music layout and its view ids, binds a
 * PickerListAdapter to allVideos and starts a MediaLoaderTask on the thread pool. Typing runs
 * onTextChanged, which updates the clear icon and calls filterVideos to rebuild filteredVideos and
 * point the adapter at them. The static instance lets other classes reach the live fragment.
 */
package app.mediapicker;

import android.app.Activity;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.adapter.PickerListAdapter;
import app.listeners.MediaLoaderTask;
import app.state.AppConfig;

import java.util.ArrayList;
import java.util.ConcurrentModificationException;
import java.util.Iterator;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.ThemeCreatingActivity;
import ph.talrolor.photoslideshowwithmusic.model.VideoInfo;
import ph.talrolor.photoslideshowwithmusic.utils.WrapContentLinearLayoutManager;

public class VideoPickerFragment extends Fragment implements TextWatcher, View.OnClickListener {
    public static VideoPickerFragment instance;
    public RecyclerView recyclerView;
    /**
     * Holds every video and is bound to the adapter at creation. Filtering reads it but never
     * changes it.
     */
    public ArrayList allVideos;
    public ArrayList filteredVideos;
    public PickerListAdapter adapter;
    public EditText searchInput;
    public ImageView clearButton;

    /**
     * Keeps the videos whose Vname contains str, ignoring case. For example "CLIP" keeps "My clip
     * 1". The adapter's data is then swapped to filteredVideos and redrawn.
     */
    public final void filterVideos(String str) {
        try {
            this.filteredVideos.clear();
            Iterator it = this.allVideos.iterator();
            while (it.hasNext()) {
                VideoInfo videoInfo = (VideoInfo) it.next();
                if (videoInfo.Vname.toLowerCase().contains(str.toLowerCase())) {
                    this.filteredVideos.add(videoInfo);
                }
            }
            PickerListAdapter pickerListAdapter = this.adapter;
            pickerListAdapter.data = this.filteredVideos;
            pickerListAdapter.notifyDataSetChanged();
        } catch (ConcurrentModificationException unused) {
            filterVideos("");
        }
    }

    /**
     * Acts only on request 101 returning RESULT_OK. It then passes "type" = "video" back and
     * finishes the host activity.
     */
    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        if (requestCode == 101 && resultCode == Activity.RESULT_OK) {
            // A pick made from the "theme" screen also sets isResume on ThemeCreatingActivity's
            // static instance.
            if (AppConfig.sourceScreen.equalsIgnoreCase("theme")) {
                ThemeCreatingActivity themeCreatingActivity = ThemeCreatingActivity.instance;
                themeCreatingActivity.isResume = true;
            }
            Intent result = new Intent();
            result.putExtra("type", "video");
            getActivity().setResult(Activity.RESULT_OK, result);
            getActivity().finish();
        }
    }

    @Override
    public final void onClick(View v) {
        // The fragment listens only to the clear button, but it checks the view before clearing
        // the search text.
        if (v == this.clearButton) {
            this.searchInput.setText("");
        }
    }

    @Override
    public final View onCreateView(LayoutInflater layoutInflater, ViewGroup viewGroup, Bundle bundle) {
        // The layout and the ids rcMusicOffile, edtMname and btnClear are shared with
        // OfflineMusicFragment.
        View inflate = layoutInflater.inflate(R.layout.offline_fragment, viewGroup, false);
        this.recyclerView = (RecyclerView) inflate.findViewById(R.id.rcMusicOffile);
        this.searchInput = (EditText) inflate.findViewById(R.id.edtMname);
        this.searchInput.addTextChangedListener(this);
        this.clearButton = (ImageView) inflate.findViewById(R.id.btnClear);
        this.clearButton.setOnClickListener(this);
        instance = this;
        this.filteredVideos = new ArrayList();
        this.allVideos = new ArrayList();
        this.recyclerView.setLayoutManager(new WrapContentLinearLayoutManager(LinearLayoutManager.VERTICAL));
        // The adapter starts on allVideos itself, so whatever fills that list appears once the
        // adapter is notified.
        this.adapter = new PickerListAdapter(0, getActivity(), this.allVideos);
        this.recyclerView.setAdapter(this.adapter);
        new MediaLoaderTask(this,6).executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        return inflate;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Only clears the static reference if no newer instance has replaced it.
        if (instance == this) {
            instance = null;
        }
    }

    @Override
    public final void afterTextChanged(Editable editable) {
    }

    @Override
    public final void beforeTextChanged(CharSequence charSequence, int start, int count, int after) {
    }

    /**
     * Does nothing while allVideos is empty. Typed text shows a clickable close icon. Empty text
     * shows the search icon, makes it unclickable and rebinds allVideos. filterVideos then runs in
     * both cases, so empty text leaves the adapter on a full copy in filteredVideos.
     */
    @Override
    public final void onTextChanged(CharSequence charSequence, int start, int before, int count) {
        try {
            if (this.allVideos.size() > 0) {
                if (this.searchInput.length() > 0) {
                    this.clearButton.setImageResource(R.drawable.icon_close);
                    this.clearButton.setClickable(true);
                } else if (this.searchInput.length() == 0) {
                    this.clearButton.setImageResource(R.drawable.icon_search);
                    this.clearButton.setClickable(false);
                    PickerListAdapter pickerListAdapter = this.adapter;
                    pickerListAdapter.data = this.allVideos;
                    pickerListAdapter.notifyDataSetChanged();
                }
                filterVideos(charSequence.toString());
            }
        } catch (NullPointerException | ArrayIndexOutOfBoundsException unused) {
        }
    }
}
