/*
 * Checks that CounterTextWatcher, attached to an EditText, writes the text length as two digits
 * over 30 into the counter after each setText, so 7 characters show 07/30 and 14 show 14/30.
 */
package slideshow.ui;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;
import android.widget.TextView;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The save-name dialog's character counter. */
@RunWith(RobolectricTestRunner.class)
@Config(application = android.app.Application.class)
public class CounterTextWatcherTest {
    @Test
    public void countsTypedCharactersWithTwoDigits() {
        EditText input = new EditText(RuntimeEnvironment.getApplication());
        TextView counter = new TextView(RuntimeEnvironment.getApplication());
        input.addTextChangedListener(new CounterTextWatcher(input, counter));
        input.setText("Holiday");
        assertEquals("07/30", counter.getText().toString());
        // A second setText replaces the whole text, so the count is the new length and not a
        // running sum.
        input.setText("Summer holiday");
        assertEquals("14/30", counter.getText().toString());
    }
}
