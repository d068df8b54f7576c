/*
 * Handles clicks in the text input popup. Mode 0 adds a new text sticker from the typed text; when
 * the text is empty, it uses "Double Tap To Edit!" instead and shows a toast. Any other mode
 * closes the popup and writes the typed text into the currently selected text sticker, redrawing
 * only when the text actually changed.
 */
package app.listeners;

import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import model.TextStickerModel;
import ph.talrolor.photoslideshowwithmusic.act.ImageEditActivity;
import editorsticker.TextSticker;

public final class TextEditClickListener implements View.OnClickListener {
    public final int mode;
    public final ImageEditActivity activity;
    public final EditText text;

    public TextEditClickListener(ImageEditActivity activity, EditText text, int mode) {
        this.mode = mode;
        this.activity = activity;
        this.text = text;
    }

    @Override
    public final void onClick(View view) {
        switch(mode) {
            case 0:
                activity.stickerText = text.getText().toString();
                // equalsIgnoreCase against an empty string is true only for an empty string, so
                // text made only of spaces still counts as text.
                if (!activity.stickerText.equalsIgnoreCase("")) {
                    if (!activity.isFinishing()) {
                        activity.textInputPopup.dismiss();
                    }
                    ImageEditActivity.addTextSticker(activity.stickerText);
                } else {
                    // The placeholder is also stored in stickerText, so the activity holds the
                    // placeholder rather than an empty string.
                    activity.stickerText = "Double Tap To Edit!";
                    if (!activity.isFinishing()) {
                        activity.textInputPopup.dismiss();
                    }
                    ImageEditActivity.addTextSticker(activity.stickerText);
                    Toast.makeText(activity, "Text is Empty!!!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                if (!activity.isFinishing()) {
                    activity.textInputPopup.dismiss();
                }
                String newText = text.getText().toString();
                // This is null when no text sticker is selected; then the click only closes the
                // popup.
                TextSticker textSticker = ImageEditActivity.getSelectedTextSticker();
                if (textSticker != null) {
                    TextStickerModel textInfo = (TextStickerModel)textSticker.model;
                    // When the text is equal, updateBitmap and invalidate are skipped, so
                    // confirming without changes causes no redraw.
                    if (!newText.equals(textInfo.text)) {
                        textInfo.text = newText;
                        // updateBitmap(true) rebuilds the sticker's image from the new text before
                        // motionView is asked to redraw.
                        textSticker.updateBitmap(true);
                        ImageEditActivity.motionView.invalidate();
                    }
                    break;
                }
                break;
        }
    }
}
