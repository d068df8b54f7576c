package k5;

import android.content.DialogInterface;

import colorpicker.ColorPickListener;

/** The colour-picker dialog's OK button: hands the selected colour to the listener. */
public final class b_2 implements DialogInterface.OnClickListener {
    private final c_2 builder;
    private final ColorPickListener listener;

    public b_2(c_2 builder, ColorPickListener listener) {
        this.builder = builder;
        this.listener = listener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        int color = builder.c.getSelectedColor();
        listener.onColorPicked(color, new Integer[]{color});
    }
}
