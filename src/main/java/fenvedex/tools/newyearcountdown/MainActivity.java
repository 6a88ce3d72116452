package fenvedex.tools.newyearcountdown;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.TextView;

import org.joda.time.DateTime;

/**
 * The launcher screen: the time left until the next New Year, in the units, colour, style and
 * background that Settings stores, and the ways to Settings and the resolutions.
 */
public class MainActivity extends Activity {
    private static final String[] CLASSIC_UNITS = {" days", " hours", " minutes", " seconds"};
    private static final String[] MODERN_UNITS = {"d", "h", "m", "s"};
    /**
     * Seconds in each unit, in the same index order as the unit names and shownUnits.
     */
    private static final long[] UNIT_SECONDS = {86400, 3600, 60, 1};

    SharedPreferences sP;
    TextView countdown;
    boolean[] shownUnits;
    int cdstyle;
    final Handler handler = new Handler(Looper.getMainLooper());
    /**
     * Each run redraws the text and schedules itself 1000 ms later. The loop lasts until onPause
     * removes it.
     */
    final Runnable tick = new Runnable() {
        @Override
        public void run() {
            updateCountdown();
            handler.postDelayed(this, 1000);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main);
        sP = PreferenceManager.getDefaultSharedPreferences(this);
        countdown = findViewById(R.id.countdown);

        findViewById(R.id.settings).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), Settings.class));
            }
        });
        findViewById(R.id.resolutionsButton).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(v.getContext(), ToDoList.class));
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Read on every return, so the choices made in Settings show at once.
        shownUnits = new boolean[]{sP.getBoolean("showDays", true), sP.getBoolean("showHours", true),
                sP.getBoolean("showMins", true), sP.getBoolean("showSecs", true)};
        // Only 1 selects the short unit names; any other stored value gives the long ones.
        cdstyle = sP.getInt("cdstyle", 0);
        countdown.setTextColor(sP.getInt("tColor", Color.YELLOW));
        // The themed window background that MainActivityTest checks is set by this call.
        Utils.getBackgroundTheme(this, sP.getInt("theme", 0));
        // post runs the first tick at once instead of after a one-second wait. onPause removes the
        // callback before any later resume, so the tick is never queued twice.
        handler.post(tick);
    }

    @Override
    protected void onPause() {
        super.onPause();
        handler.removeCallbacks(tick);
    }

    /**
     * A hidden unit folds into the next smaller shown one: with days hidden, the hours count all
     * hours left.
     */
    void updateCountdown() {
        DateTime now = DateTime.now();
        // Whole seconds until midnight of 1 January next year, in the default time zone. The
        // integer division drops leftover milliseconds.
        long left = (new DateTime(now.getYear() + 1, 1, 1, 0, 0).getMillis() - now.getMillis()) / 1000;
        String[] units = cdstyle == 1 ? MODERN_UNITS : CLASSIC_UNITS;
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < units.length; i++) {
            if (shownUnits[i]) {
                // Worked example: left = 90061 with days hidden gives 90061 / 3600 = 25 hours and
                // a remainder of 61, then 1 minute and 1 second, so "25h 1m 1s". Whatever remains
                // below the smallest shown unit is dropped, not rounded.
                text.append(left / UNIT_SECONDS[i]).append(units[i]).append(' ');
                left %= UNIT_SECONDS[i];
            }
        }
        // trim removes the trailing space. With every unit hidden, the text is empty.
        countdown.setText(text.toString().trim());
    }
}
