/*
 * Handles taps on a video row. It reads the VideoInfo at the holder's current position, records
 * its location and name in AppConfig's shared media fields, and probes the file with
 * MediaMetadataRetriever. Through the VideoPickerFragment singleton it opens VideoTrimmerActivity
 * with request code 101 only when the video reports an audio track, and otherwise it shows a
 * toast. Both click types run identical steps, so the title and the add button behave alike.
 */
package app.adapter;

import android.content.Intent;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import java.io.IOException;
import java.util.ArrayList;

import app.mediapicker.VideoPickerFragment;
import app.state.AppConfig;
import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.VideoTrimmerActivity;
import ph.talrolor.photoslideshowwithmusic.model.VideoInfo;

public final class VideoClickListener implements View.OnClickListener {
    public final int type;
    public final VideoViewHolder holder;

    public VideoClickListener(VideoViewHolder holder, int type) {
        this.type = type;
        this.holder = holder;
    }

    @Override
    public final void onClick(View view) {
        int i = type;
        VideoViewHolder holder = this.holder;
        switch (i) {
            case 0: {
                final PickerListAdapter adapter = holder.adapter;

                final VideoInfo videoInfo = (VideoInfo) ((ArrayList) adapter.data).get(holder.getAbsoluteAdapterPosition());
                final MediaMetadataRetriever metadata = new MediaMetadataRetriever();
                try {
                    // URI items are opened through the content resolver only on API 29 and above
                    // (SDK_INT > 28). Older versions, and items that are not URIs, open VPath
                    // directly. mediaPath stores whichever string was opened.
                    if (videoInfo.isUri && Build.VERSION.SDK_INT > 28) {
                        String uri = videoInfo.getUri().toString();
                        AppConfig.mediaPath = uri;
                        metadata.setDataSource(adapter.context, Uri.parse(uri));
                    } else {
                        AppConfig.mediaPath = videoInfo.VPath;
                        metadata.setDataSource(videoInfo.VPath);
                    }
                } catch (RuntimeException e) {
                }
                // Only a RuntimeException from setDataSource is swallowed. mediaPath is
                // already written by then, so the globals change even when the file cannot be
                // opened.
                AppConfig.mediaName = videoInfo.Vname;
                // Unboxing a null duration throws here, outside any catch, so the tap fails before
                // the probe result is read.
                videoInfo.duration.longValue();
                try {
                    // extractMetadata returns null when the key is absent or the source never
                    // opened. The resulting NullPointerException is caught below and shows the
                    // same toast as a video without audio.
                    if (metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO).equalsIgnoreCase("yes")) {
                        Fragment fragment = VideoPickerFragment.instance;
                        // The trimmer is started from the fragment, so the fragment receives its
                        // result under request code 101.
                        fragment.startActivityForResult(new Intent(fragment.getActivity(), VideoTrimmerActivity.class), 101);
                    } else {
                        Toast.makeText(adapter.context, adapter.context.getString(R.string.atext), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.atext), Toast.LENGTH_SHORT).show();
                    return;
                } finally {
                    // The retriever is released on every return path. The catch is needed because
                    // release declares IOException.
                    try {
                        metadata.release();
                    } catch (IOException ignored) {
                    }
                }
            }
            // Repeats case 0 step for step, so type 1 taps get the same checks and navigation.
            default: {
                PickerListAdapter adapter = holder.adapter;
                VideoInfo videoInfo = (VideoInfo) ((ArrayList) adapter.data).get(holder.getAbsoluteAdapterPosition());
                MediaMetadataRetriever metadata = new MediaMetadataRetriever();
                try {
                    if (videoInfo.isUri && Build.VERSION.SDK_INT > 28) {
                        String uri = videoInfo.getUri().toString();
                        AppConfig.mediaPath = uri;
                        metadata.setDataSource(adapter.context, Uri.parse(uri));
                    } else {
                        AppConfig.mediaPath = videoInfo.VPath;
                        metadata.setDataSource(videoInfo.VPath);
                    }
                } catch (RuntimeException e) {
                }
                AppConfig.mediaName = videoInfo.Vname;
                videoInfo.duration.longValue();
                try {
                    if (metadata.extractMetadata(MediaMetadataRetriever.METADATA_KEY_HAS_AUDIO).equalsIgnoreCase("yes")) {
                        Fragment fragment = VideoPickerFragment.instance;
                        fragment.startActivityForResult(new Intent(fragment.getActivity(), VideoTrimmerActivity.class), 101);
                    } else {
                        Toast.makeText(adapter.context, adapter.context.getString(R.string.atext), Toast.LENGTH_SHORT).show();
                    }
                    return;
                } catch (Exception e) {
                    Toast.makeText(adapter.context, adapter.context.getString(R.string.atext), Toast.LENGTH_SHORT).show();
                    return;
                } finally {
                    try {
                        metadata.release();
                    } catch (IOException ignored) {
                    }
                }
            }
        }
    }
}
