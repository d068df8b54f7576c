package app.video;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.Log;

import effects.Transitions;

/** One photo of the slideshow: its place on the timeline, its picture and the transition to the next photo. */
public final class ImageJob {
    /** Side of the square frame a photo is fitted into, for the preview and for the export. */
    public static final int PREVIEW_SIZE = 720, EXPORT_SIZE = 1080;

    public final String path;
    public long startMs, endMs, durationMs;
    public Bitmap bitmap;
    public Transitions transition;
    public long transitionMs;
    /** The output this photo is drawn into. */
    public RenderOutput output;
    /** Whether its picture may be drawn. */
    public boolean ready;

    public ImageJob(String path, long startMs, long endMs) {
        this.path = path;
        this.startMs = startMs;
        this.endMs = endMs;
        this.durationMs = endMs - startMs;
    }

    public void setReady(boolean ready) {
        this.ready = ready;
    }

    /** Loads the preview picture unless it is there. */
    public void prepare() {
        if (bitmap == null) {
            prepare(true);
        }
    }

    /** Draws the slideshow offsetMs into this photo into its output. */
    public void startAt(long offsetMs) {
        if (ready && output != null) {
            output.drawFrame(startMs + offsetMs);
        }
    }

    /** Loads the photo fitted (black borders) into the square frame of the preview or of the export. */
    public void prepare(boolean preview) {
        int size = preview ? PREVIEW_SIZE : EXPORT_SIZE;
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inJustDecodeBounds = false;
        options.inSampleSize = 1;
        while (options.outWidth / (options.inSampleSize * 2) >= size && options.outHeight / (options.inSampleSize * 2) >= size) {
            options.inSampleSize *= 2;
        }
        Bitmap photo = BitmapFactory.decodeFile(path, options);
        if (photo == null) {
            Log.e("IEManager", "Can not decode " + path);
            return;
        }
        float scale = Math.min(size / (float) photo.getWidth(), size / (float) photo.getHeight());
        float w = photo.getWidth() * scale, h = photo.getHeight() * scale;
        Bitmap frame = Bitmap.createBitmap(size, size, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(frame);
        canvas.drawColor(Color.BLACK);
        canvas.drawBitmap(photo, null, new RectF((size - w) / 2, (size - h) / 2, (size + w) / 2, (size + h) / 2), new Paint(Paint.FILTER_BITMAP_FLAG));
        photo.recycle();
        bitmap = frame;
    }
}
