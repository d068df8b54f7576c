/*
 * Robolectric tests of when RateManager shows its rating dialog and what RateDialog does with the
 * stars. promptAfter seeds the session count and, optionally, the last prompt day through
 * RateManager's static savers, then runs showIfNeeded and returns whichever dialog appeared. The
 * tests read the counters back from the preferences file they expect RateManager to write. The
 * other tests build RateDialog directly, drive its rating bar and button, and then check the
 * started intent and the stored done flag.
 */
package rating;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Looper;
import android.widget.RatingBar;
import androidx.appcompat.app.AppCompatActivity;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import ph.talrolor.photoslideshowwithmusic.R;

/** The rating prompt: when RateManager asks, and where the stars lead. */
@RunWith(RobolectricTestRunner.class)
public class RatingTest {
    private AppCompatActivity activity;
    private SharedPreferences prefs;

    @Before
    public void setUp() {
        activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        activity.setTheme(R.style.AppTheme);
        prefs = activity.getSharedPreferences("stolen_preferences", Context.MODE_PRIVATE);
    }

    /**
     * Encodes a day as year*10000 + month*100 + day, with Calendar's zero-based month, so the 7th
     * of the third month of year Y gives Y*10000 + 207. The tests only compare it for equality
     * with what RateManager stores.
     */
    private static long dayKey(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        return c.get(Calendar.YEAR) * 10000L + c.get(Calendar.MONTH) * 100 + c.get(Calendar.DAY_OF_MONTH);
    }

    private Dialog promptAfter(int sessions, int daysAgo) {
        // Clearing first makes getLatestDialog return null when this call shows nothing, rather
        // than a dialog left over from an earlier call.
        ShadowDialog.reset();
        RateManager.saveSession(sessions);
        // A negative daysAgo leaves the stored day untouched.
        if (daysAgo >= 0) RateManager.saveRateDay(dayKey(daysAgo));
        new RateManager().showIfNeeded(activity);
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void promptsOnlyAfterFourSessionsAndTwoDays() {
        assertNull("first look only stores the day", promptAfter(9, -1));
        assertEquals(dayKey(0), prefs.getLong("PREFERENCE_RATE_DAY", 0));
        // These three cases pin the thresholds: 3 sessions fail, 4 sessions after 1 day fail, and
        // 4 sessions after 2 days show the dialog.
        assertNull("too few sessions", promptAfter(3, 5));
        assertNull("too soon", promptAfter(4, 1));
        Dialog dialog = promptAfter(4, 2);
        assertNotNull(dialog.findViewById(R.id.ratingBar));
        assertEquals("Do you like The app? Please rate us on the store.",
                ((android.widget.TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        // asking starts the counts again
        assertEquals(0, prefs.getInt("PREFERENCE_RATE_SESSION", -1));
        assertEquals(dayKey(0), prefs.getLong("PREFERENCE_RATE_DAY", 0));
        prefs.edit().putBoolean("PREFERENCE_RATE_DONE", true).commit();
        assertNull("never again once rated", promptAfter(40, 30));
    }

    @Test
    public void lowRatingLeadsToFeedbackMail() {
        RateManager manager = new RateManager();
        manager.email = "feedback@example.test";
        RateDialog rate = new RateDialog(manager, activity);
        // Calls the listener as a user change (fromUser true) to pick 2 stars, which is expected
        // to lead to the feedback mail rather than the store.
        rate.ratingBar.getOnRatingBarChangeListener().onRatingChanged(rate.ratingBar, 2f, true);
        rate.rateButton.performClick();
        // Runs pending main-looper tasks so that the feedback dialog is showing before it is
        // fetched.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog feedback = ShadowDialog.getLatestDialog();
        feedback.findViewById(R.id.btnSend).performClick();

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent mail = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        // The @ of the address is expected to appear percent-encoded as %40 in the mailto URI.
        assertTrue(mail.getData().toString().startsWith("mailto:feedback%40example.test?subject="));
        assertTrue(android.net.Uri.decode(mail.getDataString()).contains("Rate Star (2.0/5)"));
        assertTrue(prefs.getBoolean("PREFERENCE_RATE_DONE", false));
    }

    @Test
    public void fiveStarsOpenTheStorePage() {
        RateDialog rate = new RateDialog(new RateManager(), activity);
        assertEquals(5f, ((RatingBar) rate.ratingBar).getRating(), 0f);
        rate.rateButton.performClick();
        Intent store = shadowOf(activity).getNextStartedActivity();
        assertEquals("market://details?id=" + activity.getPackageName(), store.getDataString());
        assertTrue(prefs.getBoolean("PREFERENCE_RATE_DONE", false));
    }

    @Test
    public void fiveStarsWithNoStoreNorBrowserJustClose() {
        // With checkActivities on, Robolectric throws when no activity resolves an intent, and
        // none is registered here.
        shadowOf(activity.getApplication()).checkActivities(true);   // no app opens either address
        RateDialog rate = new RateDialog(new RateManager(), activity);
        rate.rateButton.performClick();
        // The rate dialog must end up dismissed instead of the failure escaping the click.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }
}
