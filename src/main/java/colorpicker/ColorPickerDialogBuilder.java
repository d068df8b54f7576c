package colorpicker;

import android.content.Context;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

/**
 * Builds the colour-picker dialog: a is its AlertDialog.Builder (title, buttons), c the palette view,
 * h[0] the colour it starts from, g whether it shows the colour's text field. a() builds the dialog.
 */
public final class ColorPickerDialogBuilder {
    public final AlertDialog.Builder a;
    public final ColorPickerView c;
    public final Integer[] h = new Integer[1];
    public boolean g;

    public ColorPickerDialogBuilder(Context context) {
        a = new AlertDialog.Builder(context);
        c = new ColorPickerView(context);
        c.setColorEdit(new EditText(context));
    }

    public AlertDialog a() {
        Context context = a.getContext();
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        int size = Math.round(240 * context.getResources().getDisplayMetrics().density);
        layout.addView(c, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, size));
        if (g) {
            layout.addView(c.colorEdit);
        }
        if (h[0] != null) {
            c.setSelectedColor(h[0]);
        }
        return a.setView(layout).create();
    }
}
