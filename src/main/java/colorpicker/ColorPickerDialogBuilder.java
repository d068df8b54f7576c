package colorpicker;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the colour-picker dialog: alertBuilder is its AlertDialog.Builder (title, buttons), pickerView the palette view,
 * initialColor[0] the colour it starts from, showColorEdit whether it shows the colour's text field. build() builds the dialog.
 */
public final class ColorPickerDialogBuilder {
    public final AlertDialog.Builder alertBuilder;
    public final ColorPickerView pickerView;
    public final Integer[] initialColor = new Integer[1];
    public boolean showColorEdit;

    public ColorPickerDialogBuilder(Context context) {
        alertBuilder = new AlertDialog.Builder(context);
        pickerView = new ColorPickerView(context);
        pickerView.setColorEdit(new EditText(context));
    }

    public AlertDialog build() {
        Context context = alertBuilder.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int size = Math.round(240 * context.getResources().getDisplayMetrics().density);
        layout.addView(pickerView, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
        if (showColorEdit) {
            layout.addView(pickerView.colorEdit);
        }
        if (initialColor[0] != null) {
            pickerView.setSelectedColor(initialColor[0]);
        }
        return alertBuilder.setView(layout).create();
    }
}
