package picker;

import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import app.picker.ImageLoader;
import app.state.AppConfig;
import cropper.CropBuilder;
import app.picker.ImagePickerBuilder;
import ph.ImageItemHolder;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.imagepicker.features.ImagePickerConfig;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Folder;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image;

/**
 * The picker's grid: the folders (folder mode, none open) or the photos, and the photos picked so
 * far, in the order they were picked; each picked photo shows its number in that order.
 */
public class ImageGridAdapter extends RecyclerView.Adapter<ImageItemHolder> {
    public final ImagePickerFragment fragment;
    public final ImagePickerConfig config;
    public final ArrayList<Image> selection = new ArrayList<>();
    public List<Image> images = new ArrayList<>();
    public List<Folder> folders = new ArrayList<>();
    /** The folder shown; null while all folders (folder mode) or all photos are shown. */
    public Folder openFolder;

    public ImageGridAdapter(ImagePickerFragment fragment, ImagePickerConfig config) {
        this.fragment = fragment;
        this.config = config;
        selection.addAll(config.selectedImages);
    }

    public void setLists(List<Image> images, List<Folder> folders) {
        this.images = images;
        this.folders = folders;
        notifyDataSetChanged();
    }

    public boolean showsFolders() {
        return config.folderMode && openFolder == null;
    }

    public List<Image> shownImages() {
        return openFolder != null ? openFolder.images : images;
    }

    public ArrayList<Image> getSelection() {
        return selection;
    }

    /** Back leaves an open folder for the folder list; returns whether it did. */
    public boolean handleBack() {
        if (!config.folderMode || openFolder == null) {
            return false;
        }
        openFolder = null;
        notifyDataSetChanged();
        return true;
    }

    public int indexOf(Image image) {
        for (int i = 0; i < selection.size(); i++) {
            if (selection.get(i).path.equals(image.path)) {
                return i;
            }
        }
        return -1;
    }

    /** Picks or unpicks a photo (theme flow: crops it); a pick past config.limit is refused with a message. */
    public void toggle(Image image) {
        // In the theme flow a tapped photo goes to the crop screen; its result fills the host's next slot.
        if ("theme".equalsIgnoreCase(AppConfig.sourceScreen)) {
            new CropBuilder(Uri.fromFile(new File(image.path)), 0).start(fragment.requireActivity());
            return;
        }
        int index = indexOf(image);
        if (index >= 0) {
            selection.remove(index);
        } else if (!config.multiSelect) {
            selection.clear();
            selection.add(image);
            fragment.onImagesSelected(selection);
            return;
        } else if (selection.size() >= config.limit) {
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.ef_msg_limit_images, config.limit), Toast.LENGTH_SHORT).show();
            return;
        } else {
            selection.add(image);
        }
        notifyDataSetChanged();
        fragment.updateTitle();
    }

    @Override
    public int getItemViewType(int position) {
        return showsFolders() ? 1 : 0;
    }

    @Override
    public int getItemCount() {
        return showsFolders() ? folders.size() : shownImages().size();
    }

    @Override
    public ImageItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int layout = viewType == 1 ? R.layout.ef_imagepicker_item_folder : R.layout.ef_imagepicker_item_image;
        return new ImageItemHolder(LayoutInflater.from(parent.getContext()).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(ImageItemHolder holder, int position) {
        ImageLoader loader = ImagePickerBuilder.getInstance().imageLoader;
        if (showsFolders()) {
            Folder folder = folders.get(position);
            loader.loadImage(folder.images.get(0).path, holder.image);
            holder.badge.setText(folder.name + " (" + folder.images.size() + ")");
            holder.card.setOnClickListener(v -> {
                openFolder = folder;
                notifyDataSetChanged();
                fragment.updateTitle();
            });
            return;
        }
        Image image = shownImages().get(position);
        loader.loadImage(image.path, holder.image);
        int index = indexOf(image);
        holder.badge.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        holder.overlay.setVisibility(index >= 0 ? View.VISIBLE : View.GONE);
        holder.badge.setText(String.valueOf(index + 1));
        holder.card.setOnClickListener(v -> toggle(image));
    }
}
