/*
 * Sets up the picker screen when its view is made. It reads the config from the arguments, falling
 * back to a default, shows an ImageGridAdapter in a three-column grid, and starts a load through a
 * new presenter. The presenter answers through the ImagePickerView methods: loading toggles the
 * progress bar, lists go to the adapter, and failure or no photos show the empty text. The adapter
 * calls back into updateTitle and onImagesSelected; the latter sends the pick through the
 * presenter to the host. Title updates are skipped while the activity is not an ImagePickerHost.
 */
package picker;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import app.compat.CompatUtils;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.imagepicker.features.ImagePickerConfig;

/**
 * The photo picker: a grid of the device's photos (by folder in folder mode) to pick from. Its
 * host (argument "ImagePickerConfig") implements ImagePickerHost.
 */
public class ImagePickerFragment extends Fragment implements ImagePickerView {
    /**
     * Null until onCreateView runs.
     */
    public ImagePickerConfig config;
    public ImagePickerPresenter presenter;
    public ImageGridAdapter adapter;
    /** While true, Back is not used to leave an open folder. */
    public boolean backDisabled;
    public RecyclerView recyclerView;
    public ProgressBar progressBar;
    public TextView emptyText;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.ef_imagepicker_fragment, container, false);
        // Missing arguments or a missing key both lead to a default config.
        config = getArguments() != null ? getArguments().getParcelable("ImagePickerConfig") : null;
        if (config == null) {
            config = new ImagePickerConfig();
        }
        recyclerView = view.findViewById(R.id.ef_recycler_view);
        progressBar = view.findViewById(R.id.ef_progress);
        emptyText = view.findViewById(R.id.ef_empty);
        // The views are found before load, because load calls onLoadingChanged right away, and
        // later lists go to this adapter.
        adapter = new ImageGridAdapter(this, config);
        recyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
        recyclerView.setAdapter(adapter);
        presenter = new ImagePickerPresenter(this);
        // The progress bar shows now; the lists arrive later.
        presenter.load();
        // The adapter already holds config.selectedImages, so the title can show a count from the
        // start.
        updateTitle();
        return view;
    }

    /** Tells the host the title: the open folder, else the picker's title, with the count picked. */
    public void updateTitle() {
        if (!(getActivity() instanceof ImagePickerHost)) {
            return;
        }
        // Three picked in folder "Camera" gives "Camera (3)"; none picked gives the bare title.
        int count = adapter.selection.size();
        String title = adapter.openFolder != null ? adapter.openFolder.name : CompatUtils.getPickerTitle(getContext(), config);
        ((ImagePickerHost) getActivity()).showTitle(count, count > 0 ? title + " (" + count + ")" : title);
    }

    public void onBackHandled() {
        // Only refreshes the title, so a change to adapter.openFolder shows up in it.
        updateTitle();
    }

    @Override
    public void onCameraPhotoTaken() {
        // The adapter is kept, so the selection survives the reload; only its lists are replaced.
        presenter.load();
    }

    /**
     * Nothing to undo: the lists and the selection stay as they were.
     */
    @Override
    public void onCameraCancelled() {
    }

    @Override
    public void onLoadFailed(Throwable reason) {
        emptyText.setVisibility(View.VISIBLE);
        // String.valueOf turns a null message into the text "null".
        emptyText.setText(String.valueOf(reason.getMessage()));
    }

    @Override
    public void onNoImages() {
        emptyText.setVisibility(View.VISIBLE);
        // The adapter's lists are left as they were.
        emptyText.setText(R.string.ef_msg_empty_images);
    }

    @Override
    public void onImagesSelected(ArrayList images) {
        // The presenter copies this list into the result Intent.
        presenter.onSelectionDone(images);
    }

    @Override
    public void onLoadingChanged(boolean isLoading) {
        // Called with true when a load starts and false when it ends.
        progressBar.setVisibility(isLoading ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onListsChanged(List allImages, List folders) {
        // Hides any message left by an earlier failed or empty load.
        emptyText.setVisibility(View.GONE);
        adapter.setLists(allImages, folders);
    }
}
