/*
 * One RecyclerView adapter serves four lists chosen by kind. Kind 1 shows template cards from a
 * list of MasterTemplateWithAdsDataModel, kind 2 shows images from a list of URI strings, kind 0
 * shows VideoInfo rows, and any other kind shows AppConfig.selectedImages as a numbered grid that
 * can be reordered by dragging. The first three read data, while the grid reads the shared
 * selectedImages list, and onItemMove from AdapterCallback reorders that shared list in place.
 */
package app.adapter;

import app.compat.CompatUtils;
import android.content.Context;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Shader;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.MultiTransformation;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.signature.ObjectKey;

import java.io.File;
import java.util.ArrayList;

import app.callback.AdapterCallback;
import app.events.ClickHandler;
import app.listener.ThemeClickListener;
import app.state.AppConfig;
import ph.ImageItemHolder;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.imagepicker.model.Image;
import ph.talrolor.photoslideshowwithmusic.model.MasterTemplateWithAdsDataModel;
import ph.talrolor.photoslideshowwithmusic.model.TemplateDataModel;
import ph.talrolor.photoslideshowwithmusic.model.VideoInfo;

public final class PickerListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements AdapterCallback {
    public final Context context;
    /**
     * Untyped backing list: each kind casts it to ArrayList and its elements to the type that kind
     * expects, so the caller must pass a list whose elements match kind.
     */
    public Object data;

    public PickerListAdapter(int kind, Context context, Object obj) {
        this.kind = kind;
        this.context = context;
        this.data = obj;
    }

    /**
     * Fixed at construction and consulted by every override, so one adapter instance never
     * switches between list styles.
     */
    public final int kind;

    @Override
    public final int getItemViewType(int i) {
        switch (this.kind) {
            case 1:
                return 1;
            default:
                return 0;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // The holder type comes from kind first. Under kind 1 the view type then decides between a
        // theme card (1) and a native ad row.
        switch (this.kind) {
            case 1:
                if (i == 1) {
                    return new ThemeListViewHolder(LayoutInflater.from(this.context).inflate(R.layout.cust_themes, viewGroup, false));
                }
                return new NativeAdViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.native_ad_unit_recycleview, viewGroup, false));
            case 2:
                return new ImageItemHolder(LayoutInflater.from(this.context).inflate(R.layout.ef_imagepicker_item_image, viewGroup, false));
            case 0:
                return new VideoViewHolder(this, LayoutInflater.from(this.context).inflate(R.layout.internal_video_list, viewGroup, false));
            default:
                return new GridCellViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.row_custom_image, viewGroup, false));
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {
        switch (this.kind) {
            case 1:
                // Only view type 1 rows are bound. Any other row is left exactly as inflated.
                if (getItemViewType(position) == 1) {
                    // Any failure while binding, such as a wrong element type or a template width
                    // of 0 in the height division, is printed, and the card is left partly bound.
                    try {
                        final ThemeListViewHolder viewHolder = (ThemeListViewHolder) holder;
                        viewHolder.cardView.setAnimation(AnimationUtils.loadAnimation(this.context, R.anim.item_animation_scale));
                        TemplateDataModel templateDataModel = ((MasterTemplateWithAdsDataModel) ((ArrayList) this.data).get(position)).template;
                        viewHolder.nameView.setText(templateDataModel.getTitle());
                        // Picks one of two colour pairs by row parity (even rows blue, odd rows
                        // purple). The gradient is sized from the text view's current width and
                        // text size.
                        LinearGradient linearGradient = position % 2 == 0 ? new LinearGradient(0.0f, 0.0f, viewHolder.nameView.getWidth(), viewHolder.nameView.getTextSize(), new int[]{Color.parseColor("#5c47df"), Color.parseColor("#729eff")}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP) : new LinearGradient(0.0f, 0.0f, viewHolder.nameView.getWidth(), viewHolder.nameView.getTextSize(), new int[]{Color.parseColor("#9732a6"), Color.parseColor("#ea6efd")}, new float[]{0.0f, 1.0f}, Shader.TileMode.CLAMP);
                        // Cards sit two to a row: each is half the screen width less 4dp, and its
                        // height keeps the template's aspect ratio. Example: on a 1080px screen
                        // where dpToPx(4) is 12, the width is 528, and a 720x1280 template gives
                        // 1280*528/720 = 938 after integer division.
                        int width = CompatUtils.getScreenWidth(this.context) / 2 - AppConfig.dpToPx(4);
                        int height = templateDataModel.getHeight().intValue() * width / templateDataModel.getWidth().intValue();
                        viewHolder.thumb.setLayoutParams(new RelativeLayout.LayoutParams(width, height));
                        BaseRequestOptions baseOptions = new RequestOptions();
                        // A single 8dp RoundedCorners transformation, wrapped in a
                        // MultiTransformation, clips each thumbnail Glide loads.
                        Transformation[] transformations = {new RoundedCorners(AppConfig.dpToPx(8))};
                        RequestOptions options = (RequestOptions) baseOptions.transform(new MultiTransformation(transformations));
                        Glide.with(this.context).load(templateDataModel.getThumbUrl()).apply(options).into(viewHolder.thumb);
                        // The click listener gets this adapter and the holder rather than a fixed
                        // position, so the tapped card is resolved at click time.
                        viewHolder.imageContainer.setOnClickListener(new ThemeClickListener(1, this, viewHolder));
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                }
                return;
            case 2: {
                ImageItemHolder stickerHolder = (ImageItemHolder) holder;
                // A transparent, flat card shows only the image. The badge and overlay views are
                // hidden on every bind, so a recycled holder never shows them here.
                stickerHolder.card.setCardBackgroundColor(Color.parseColor("#00000000"));
                stickerHolder.card.setCardElevation(0.0f);
                RequestOptions options = new RequestOptions().placeholder(R.drawable.image_placeholder).error(R.drawable.no_image_found);
                // Each element is a URI string. Concatenating with "" turns a null element into
                // the text "null" rather than passing null to Uri.parse.
                Glide.with(this.context).load(Uri.parse("" + (String) ((ArrayList) this.data).get(position))).apply(options).into(stickerHolder.image);
                // Action code 9 is dispatched with this holder, so the handler can find the tapped
                // sticker.
                stickerHolder.card.setOnClickListener(new app.dispatch.ClickActionListener(9, this, stickerHolder));
                stickerHolder.badge.setVisibility(View.GONE);
                stickerHolder.overlay.setVisibility(View.GONE);
                return;
            }
            case 0: {
                VideoViewHolder videoHolder = (VideoViewHolder) holder;
                // A null name leaves whatever title a recycled row last showed.
                if (((VideoInfo) ((ArrayList) this.data).get(position)).Vname != null) {
                    videoHolder.titleText.setText(((VideoInfo) ((ArrayList) this.data).get(position)).Vname);
                }
                // duration is in milliseconds and is formatted as hh:mm:ss, with minutes taken
                // modulo 60. Example: 3,725,000 ms gives hours 1, minutes 62 and seconds
                // (3,725,000 - 3,720,000)/1000 = 5, shown as "01:02:05". A null duration throws
                // while unboxing.
                long duration = ((VideoInfo) ((ArrayList) this.data).get(position)).duration;
                long hours = duration / 3600000L;
                long minutes = duration / 60000L;
                long seconds = (duration - 60L * minutes * 1000L) / 1000L;
                String hoursText = (hours < 10L ? "0" : "") + hours + ":";
                String minutesText;
                if (minutes % 60L < 10L) {
                    minutesText = hoursText + "0" + (minutes % 60L) + ":";
                } else {
                    minutesText = hoursText + (minutes % 60L) + ":";
                }
                String durationText;
                if (seconds < 10L) {
                    durationText = minutesText + "0" + seconds;
                } else {
                    durationText = minutesText + seconds;
                }
                if (durationText != null) {
                    videoHolder.durationText.setText(durationText);
                }
                // Glide draws a frame of the video into the playButton view as its thumbnail.
                Glide.with(this.context).load(((VideoInfo) ((ArrayList) this.data).get(position)).getUri()).into(videoHolder.playButton);
                return;
            }
            default: {
                GridCellViewHolder customHolder = (GridCellViewHolder) holder;
                // The grid ignores data and reads the shared selection list, so its elements must
                // be Image objects.
                Image image = (Image) AppConfig.selectedImages.get(position);
                // Labels are 1-based and reflect the position at bind time.
                customHolder.numberView.setText("" + (position + 1));
                RequestOptions options = new RequestOptions()
                        .signature(new ObjectKey(new File(image.path).lastModified())).placeholder(R.drawable.image_placeholder)
                        .error(R.drawable.no_image_found);
                ImageView imageView = customHolder.thumbnail;
                Glide.with(this.context).load(image.path).apply(options).into(imageView);
                View editButton = customHolder.editButton;
                editButton.setTag(customHolder);
                // The edit button gets click type 0 and the delete button type 1, both bound to
                // this holder.
                editButton.setOnClickListener(new GridCellClickListener(this, customHolder, 0));
                View deleteButton = customHolder.deleteButton;
                deleteButton.setTag(customHolder);
                deleteButton.setOnClickListener(new GridCellClickListener(this, customHolder, 1));
                imageView.setOnClickListener(new ClickHandler(this, 9));
                // A long press on the photo starts a drag for this holder, which ends in
                // onItemMove.
                imageView.setOnLongClickListener(new DragStartListener(this, customHolder));
                return;
            }
        }
    }

    @Override
    public final int getItemCount() {
        switch (this.kind) {
            case 1:
                // Only kind 1 treats null data as an empty list. The other kinds throw a
                // NullPointerException on null.
                ArrayList arrayList = (ArrayList) this.data;
                return arrayList != null ? arrayList.size() : 0;
            case 2:
                return ((ArrayList) this.data).size();
            case 0:
                return ((ArrayList) this.data).size();
            default:
                return AppConfig.selectedImages.size();
        }
    }

    /** A photo of DragActivity's grid dragged to another place: the slideshow order follows. */
    @Override
    public void onItemMove(int from, int to) {
        // Removing and then inserting shifts the items in between. Example: [A,B,C,D] with from 0
        // and to 2 becomes [B,C,D] and then [B,C,A,D]. notifyItemMoved tells RecyclerView about
        // the same single move.
        AppConfig.selectedImages.add(to, AppConfig.selectedImages.remove(from));
        notifyItemMoved(from, to);
    }
}
