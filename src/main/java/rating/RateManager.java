/*
 * Decides when to show the rating prompt and keeps its counters. The rate day and session count
 * are saved in shared preferences, and sessionCount is the static copy that showIfNeeded checks.
 * showIfNeeded shows a RateDialog only when the app is not yet rated, at least minDays have passed
 * since the stored day, and sessionCount has reached minSessions. After showing, it resets both
 * counters, so the next prompt needs the same wait again.
 */
package rating;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.format.DateUtils;

import androidx.appcompat.app.AppCompatActivity;

import java.util.Calendar;

import app.util.AppUtils;

public final class RateManager {
    public static int sessionCount = 0;
    public static SharedPreferences prefs;


    public String title = "The app";


    public final int minSessions = 4;

    public final int minDays = 2;

    public final int defaultRating = 5;

    public String email = null;

    public int primaryColor = Color.parseColor("#0b7bb1");


    public boolean rated;

    /**
     * Packs the date as year*10000 + month*100 + day, using Calendar's zero-based month; for
     * instance, month 11 and day 5 add 1105. showIfNeeded unpacks the key with the same divisors.
     */
    public static long getTodayKey() {

        Calendar calendar = Calendar.getInstance();

        return calendar.get(Calendar.YEAR) * 10000 + calendar.get(Calendar.MONTH) * 100 + calendar.get(Calendar.DAY_OF_MONTH);
    }

    public static void saveRateDay(long todayKey) {
        SharedPreferences.Editor edit = AppUtils.context.getSharedPreferences("stolen_preferences", Context.MODE_PRIVATE).edit();
        edit.putLong("PREFERENCE_RATE_DAY", todayKey);
        edit.apply();
    }

    public static void saveSession(int session) {
        sessionCount = session;
        SharedPreferences.Editor edit = AppUtils.context.getSharedPreferences("stolen_preferences", Context.MODE_PRIVATE).edit();
        edit.putInt("PREFERENCE_RATE_SESSION", session);
        edit.apply();
    }

    public RateManager() {
        Color.parseColor("#000000");
        Color.parseColor("#0b7bb1");
        Color.parseColor("#000000");

        SharedPreferences prefs = AppUtils.context.getSharedPreferences("stolen_preferences", Context.MODE_PRIVATE);
        // Read once here. Later changes reach this object only through the rated field, which the
        // click listeners set.
        this.rated = prefs != null ? prefs.getBoolean("PREFERENCE_RATE_DONE", false) : false;
    }

    public final void showIfNeeded(AppCompatActivity appCompatActivity) {
        boolean shouldShow;
        if (this.rated) {
            shouldShow = false;
        } else {
            SharedPreferences prefs = AppUtils.context.getSharedPreferences("stolen_preferences", Context.MODE_PRIVATE);
            // -100 marks a day that was never saved. The first call stores today, so the elapsed
            // days are 0 and the dialog stays hidden.
            long rateDay = prefs == null ? -100L : prefs.getLong("PREFERENCE_RATE_DAY", -100L);
            if (rateDay == -100) {
                rateDay = getTodayKey();
                saveRateDay(getTodayKey());
            }
            int year = (int) (rateDay / 10000);
            int month = (int) ((rateDay % 10000) / 100);
            int day = (int) (rateDay % 100);
            Calendar rateDate = Calendar.getInstance();
            // The time of day comes from now,
            // so the difference is whole days.
            rateDate.set(Calendar.DAY_OF_MONTH, day);
            rateDate.set(Calendar.MONTH, month);
            rateDate.set(Calendar.YEAR, year);
            // Integer division truncates partial days.
            shouldShow = ((int) ((Calendar.getInstance().getTimeInMillis() - rateDate.getTimeInMillis()) / DateUtils.DAY_IN_MILLIS)) >= this.minDays && sessionCount >= this.minSessions;
        }
        // For example, with minDays 2 and minSessions 4, a day saved two days ago and a
        // sessionCount of 4 show the dialog. An elapsed 1.9 days truncates to 1 and does not.
        if (shouldShow) {
            new RateDialog(this, appCompatActivity);
            saveSession(0);
            saveRateDay(getTodayKey());
        }
    }
}
