/*
 * Keeps one selected colour in sync between the palette drawn by the renderer, the hex text field
 * and the view's own background. A touch maps the pointer through the renderer to a colour, and
 * setSelectedColor rewrites the field; the field's text watcher feeds typed colours back through
 * the same method. setColorEdit must run before the first touch or setSelectedColor call, because
 * both use colorEdit.
 */
package colorpicker;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import java.util.ArrayList;

/**
 * The colour picker's palette view: touching it selects the colour under the finger (colorChangedListeners while
 * it moves, colorSelectedListeners when it lifts) and shows it in colorEdit as #AARRGGBB; typing a colour there selects it.
 */
public final class ColorPickerView extends View implements TextWatcher {
    public final ArrayList<OnColorChangedListener> colorChangedListeners = new ArrayList<>();
    public final ArrayList<OnColorSelectedListener> colorSelectedListeners = new ArrayList<>();
    public EditText colorEdit;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Both draws the palette and resolves touches, so with the same density the colour picked
     * matches the cell drawn under the finger.
     */
    private PaletteRenderer renderer = PaletteRenderer.create(1);
    private int density = 10;
    private int selectedColor = Color.BLACK;

    public ColorPickerView(Context context) {
        super(context);
    }

    public void setRenderer(PaletteRenderer renderer) {
        this.renderer = renderer;
        invalidate();
    }

    public void setDensity(int density) {
        this.density = density;
        invalidate();
    }

    public void setColorEdit(EditText edit) {
        colorEdit = edit;
        edit.addTextChangedListener(this);
    }

    public void setColorEditTextColor(int color) {
        colorEdit.setTextColor(color);
    }

    public int getSelectedColor() {
        return selectedColor;
    }

    public void setSelectedColor(int color) {
        selectedColor = color;
        String hex = String.format("#%08X", color);
        // Writing only when the text differs is what ends the round trip through afterTextChanged.
        // Typing #FF0000 parses to opaque red and is rewritten as #FFFF0000, and the second pass
        // then finds equal text and stops.
        if (!hex.equalsIgnoreCase(colorEdit.getText().toString())) {
            colorEdit.setText(hex);
        }
        // Each cell covers 90% of its width, so the gaps between cells show this colour.
        setBackgroundColor(color);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        renderer.draw(canvas, getWidth(), getHeight(), density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // colorAt clamps the cell index, so a finger dragged past an edge still picks the nearest
        // edge cell.
        setSelectedColor(renderer.colorAt(event.getX(), event.getY(), getWidth(), getHeight(), density));
        for (OnColorChangedListener listener : colorChangedListeners) {
            listener.onColorChanged(selectedColor);
        }
        // Every action, including cancel, has already updated the colour, but only the lift
        // reports a final selection.
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            for (OnColorSelectedListener listener : colorSelectedListeners) {
                listener.onColorSelected(selectedColor);
            }
        }
        return true;
    }

    @Override
    public void afterTextChanged(Editable text) {
        try {
            // parseColor throws for unknown names and for hex other than #RRGGBB or #AARRGGBB, so
            // partly typed hex is ignored until it is complete.
            setSelectedColor(Color.parseColor(text.toString()));
        } catch (IllegalArgumentException ignored) {
            // not (yet) a colour
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }
}
