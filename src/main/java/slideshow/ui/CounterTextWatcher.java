/*
 * Keeps a counter label in step with an input's length as the user types, showing the count
 * against a fixed 30.
 */
package slideshow.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.widget.EditText;
import android.widget.TextView;

public final  class CounterTextWatcher implements TextWatcher {
    public final EditText input;
    public final TextView counter;

    public CounterTextWatcher(EditText input,TextView counter){
         this.input=input;
         this.counter=counter;
    }
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }


    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        // Reads the field's current length rather than s. Lengths under 10 get a leading zero, so
        // 7 shows as 07/30 and 12 as 12/30.
        if(input.getText().length()>=10){
            counter.setText(input.getText().length()+"/30");
        }else counter.setText("0"+ input.getText().length()+"/30");
    }




    @Override
    public void afterTextChanged(Editable s) {

    }


}
