/*
 * Reads the palette's selected colour when OK is pressed and passes it to the listener both as an
 * int and as a one-element array.
 */
package colorpicker;

import android.content.DialogInterface;

/** The colour-picker dialog's OK button: hands the selected colour to the listener. */
public final class ColorPickerOkListener implements DialogInterface.OnClickListener {
    private final ColorPickerDialogBuilder builder;
    private final ColorPickListener listener;

    public ColorPickerOkListener(ColorPickerDialogBuilder builder, ColorPickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // The colour is read at click time, so it reflects the palette's last selection.
        int color = builder.pickerView.getSelectedColor();
        listener.onColorPicked(color, new Integer[]{color});
    }
}
