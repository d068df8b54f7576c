/*
 * Lays the thumbnail groups out left to right. Each group is its images' width plus padding on
 * both sides. The strip is drawn shifted left by offset, the distance scrolled, so the first group
 * starts at startPadding when offset is 0. Both scrollTo and touch drags change offset, and
 * selectAtOffset then marks the group whose span contains offset as current and selected.
 */
package ph.talrolor.photoslideshowwithmusic.view.horizontalslider;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

import thumbnail.ThumbnailImage;

/**
 * The editor's strip of photo thumbnails, one group per photo, scrolled under a centre mark: while
 * playing it follows the play time; the user can drag it.
 */
public class HorizontalThumbnailListView extends View {

    /** The thumbnails of one photo. */
    public static final class ImageGroup {
        public final List<ThumbnailImage> images;
        /**
         * selectAtOffset clears the flag on the previous current group, so at most one group is
         * marked at a time.
         */
        public boolean selected;

        ImageGroup(List<ThumbnailImage> images) {
            this.images = images;
        }
    }

    public ImageGroup curImageGroup;
    public final List<ImageGroup> groupList = new ArrayList<>();
    /**
     * dragging is true from a touch down until any action other than down or move; a touch down
     * also clears autoScrolling.
     */
    public boolean dragging, autoScrolling;
    private int imageWidth, imageHeight, startPadding, endPadding, groupPadding, verticalPadding;
    private Drawable selectedGroupBg;
    private Object imageGroupListener;
    private boolean highlightEnabled = true;
    /**
     * offset is kept between 0 and contentWidth() by the drag and by scrollTo, which only caps it
     * from above; lastX is the finger's x at the previous event.
     */
    private float offset, lastX;
    private final Rect rect = new Rect();

    public HorizontalThumbnailListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImageHeight(int height) {
        imageHeight = height;
    }

    public void setImageWidth(int width) {
        imageWidth = width;
    }

    public void setStartPaddingWidth(int width) {
        startPadding = width;
    }

    public void setEndPaddingWidth(int width) {
        endPadding = width;
    }

    public void setGroupPaddingWidth(int width) {
        groupPadding = width;
    }

    public void setPaddingVerticalHeight(int height) {
        verticalPadding = height;
    }

    public void setSelectedGroupBg(Drawable background) {
        selectedGroupBg = background;
    }

    public void setImageGroupListener(Object listener) {
        imageGroupListener = listener;
    }

    /** Off: the strip goes back to its start without a highlighted photo. */
    public void setHighlightEnabled(boolean enabled) {
        highlightEnabled = enabled;
        if (!enabled) {
            offset = 0;
        }
        invalidate();
    }

    public void addGroup(List<ThumbnailImage> images) {
        groupList.add(new ImageGroup(images));
        requestLayout();
        invalidate();
    }

    /** The group under the centre mark (the first one until the strip moves). */
    public ImageGroup getCurImageGroup() {
        if (curImageGroup == null && !groupList.isEmpty()) {
            // The first group becomes current without being marked selected, so it is not
            // highlighted until selectAtOffset runs.
            curImageGroup = groupList.get(0);
        }
        return curImageGroup;
    }

    private int groupWidth(ImageGroup group) {
        // Example: 5 thumbnails at 100 px with a group padding of 10 give 520 px.
        return group.images.size() * imageWidth + groupPadding * 2;
    }

    private int contentWidth() {
        int width = 0;
        for (ImageGroup group : groupList) {
            width += groupWidth(group);
        }
        return width;
    }

    /** Moves the strip on by one step of play (a sixtieth of a photo) and selects the photo at the mark. */
    public void scrollTo(boolean smooth) {
        if (!groupList.isEmpty()) {
            // The step is one sixtieth of the first group's width for every group. Example: a
            // first group of 520 px moves the strip about 8.67 px per call, and it stops at the
            // full content width.
            offset = Math.min(contentWidth(), offset + groupWidth(groupList.get(0)) / 60f);
            selectAtOffset();
        }
    }

    private void selectAtOffset() {
        float x = 0;
        for (ImageGroup group : groupList) {
            x += groupWidth(group);
            // Example: groups of 520 and 320 px with offset 600: 600 < 520 fails, then 600 < 840
            // holds, so the second group is chosen. An offset past the end falls to the last
            // group.
            if (offset < x || group == groupList.get(groupList.size() - 1)) {
                if (curImageGroup != null) {
                    curImageGroup.selected = false;
                }
                curImageGroup = group;
                group.selected = true;
                break;
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The height asks for one thumbnail row plus the top and bottom padding, as far as the
        // parent allows; the width takes what the parent gives.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(imageHeight + verticalPadding * 2, heightMeasureSpec));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                dragging = true;
                autoScrolling = false;
                highlightEnabled = true;
                lastX = event.getX();
                break;
            case MotionEvent.ACTION_MOVE:
                // Moving the finger left lowers getX and so raises offset, which shows later
                // thumbnails; the result is clamped between 0 and the content width.
                offset = Math.max(0, Math.min(contentWidth(), offset + lastX - event.getX()));
                lastX = event.getX();
                selectAtOffset();
                break;
            default:
                // Up, cancel and any other action end the drag.
                dragging = false;
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // x is the screen left edge of the group being drawn, moved right by each group's width in
        // turn.
        int x = Math.round(startPadding - offset);
        for (ImageGroup group : groupList) {
            if (group.selected && highlightEnabled && selectedGroupBg != null) {
                selectedGroupBg.setBounds(x, 0, x + groupWidth(group), imageHeight + verticalPadding * 2);
                selectedGroupBg.draw(canvas);
            }
            int left = x + groupPadding;
            for (ThumbnailImage image : group.images) {
                rect.set(left, verticalPadding, left + imageWidth, verticalPadding + imageHeight);
                // Each bitmap is scaled into an imageWidth x imageHeight cell, whatever its own
                // size.
                canvas.drawBitmap(image.bitmap, null, rect, null);
                left += imageWidth;
            }
            x += groupWidth(group);
        }
    }
}
