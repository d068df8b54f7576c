/*
 * Gesture callbacks for a MotionView, which keeps its sticker list and selected sticker in static
 * fields. A single tap selects the last-listed sticker under the finger, or passes null when none
 * is hit. A long press on the selected sticker moves it to the end of the list. A double tap on a
 * selected text sticker opens a centred popup to edit its text.
 */
package sticker;

import android.content.Context;
import android.graphics.PointF;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import app.listeners.DismissDialogClickListener;
import app.listeners.TextEditClickListener;

import holder.ActivityHolder;

import model.TextStickerModel;

import ph.talrolor.photoslideshowwithmusic.R;
import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;
import ph.talrolor.photoslideshowwithmusic.imageedit.stickerview.widget.MotionView;

import editorsticker.Sticker;

public final class GestureHandler extends GestureDetector.SimpleOnGestureListener {

    public final MotionView view;

    public GestureHandler(MotionView view) {
        this.view = view;
    }

    @Override
    public final boolean onDoubleTap(MotionEvent motionEvent) {
        MotionViewCallback cb = view.callback;

        // Needs both a registered callback and a current selection; without either the double tap
        // is still reported as consumed.
        if (cb != null && MotionView.selectedSticker != null) {

            // The callback must be an ActivityHolder whose owner is an ImageEditActivity; the new
            // popup is stored in that activity's textInputPopup field.
            ImageEditActivity activity = (ImageEditActivity) ((ActivityHolder) cb).owner;
            // Only a selected text sticker opens the editor; for any other selection nothing is
            // shown.
            Sticker textSticker = ImageEditActivity.getSelectedTextSticker();
            if (textSticker != null) {

                // The inflater comes from the static ImageEditActivity.instance rather than from
                // the owner activity.
                LayoutInflater layoutInflater = (LayoutInflater) ImageEditActivity.instance.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
                View myView = layoutInflater.inflate(R.layout.custom_moneny_layout, null);
                activity.textInputPopup = new PopupWindow(myView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                );
                params.setMargins(20, 0, 20, 0);
                myView.setLayoutParams(params);

                activity.textInputPopup.setElevation(5.0f);

                EditText txt_edittext = myView.findViewById(R.id.txt_edittext);
                Button btnaddtxtsticker = myView.findViewById(R.id.btnaddtxtsticker);
                Button btncanceltxtsticker = myView.findViewById(R.id.btncanceltxtsticker);
                // Text stickers carry a TextStickerModel, and its current text prefills the
                // field.
                txt_edittext.setText(((TextStickerModel) textSticker.model).text);

                btnaddtxtsticker.setOnClickListener(new TextEditClickListener(activity,txt_edittext,1));

                btncanceltxtsticker.setOnClickListener(new DismissDialogClickListener(activity,1));


                // show the popup window
                txt_edittext.requestFocus();
                activity.textInputPopup.setFocusable(true);
                activity.textInputPopup.update();
                // The popup is made focusable so its EditText can take typed input, and it is
                // shown centred over the activity's mainLayout.
                activity.textInputPopup.showAtLocation(activity.mainLayout, Gravity.CENTER, 0, 0);
            }
        }
        return true;
    }

    @Override
    public final void onLongPress(MotionEvent e) {

        if (MotionView.selectedSticker != null) {

            PointF point = new PointF(e.getX(), e.getY());

                if (MotionView.selectedSticker.containsPoint(point)) {
                    // Removing and then re-adding moves the sticker to the end of the list, where
                    // the single-tap search looks first. The view redraws only when the sticker
                    // was actually in the list.
                    if (MotionView.stickers.remove(MotionView.selectedSticker)) {
                        MotionView.stickers.add(MotionView.selectedSticker);
                        view.invalidate();
                    }
                }
        }
    }

    @Override
    public final boolean onSingleTapUp(MotionEvent e) {


        Sticker sticker = null;
        PointF point = new PointF(e.getX(), e.getY());

        // Scans from the last sticker down, so where stickers overlap the one latest in the list
        // wins. An empty list or a miss passes null to selectSticker.
        for (int i = MotionView.stickers.size(); --i >= 0; ) {

            Sticker candidate = MotionView.stickers.get(i);

                if (candidate.containsPoint(point)) {
                    sticker = candidate;
                    break;
                }
            }
        view.selectSticker(sticker, true);

        return true;

    }
}
