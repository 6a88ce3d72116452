package fenvedex.tools.newyearcountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.time.ZonedDateTime;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    /** Seconds from now to the next 1 January, 00:00, in this zone. */
    static long secondsToNewYear() {
        ZonedDateTime now = ZonedDateTime.now();
        // Moving to day 1 and then adding a year gives next year's 1 January, and atStartOfDay
        // places it at 00:00 in the current zone.
        ZonedDateTime newYear = now.toLocalDate().withDayOfYear(1).plusYears(1).atStartOfDay(now.getZone());
        // getSeconds truncates toward the lower whole second, as the activity's integer division
        // does.
        return Duration.between(now, newYear).getSeconds();
    }

    /** The seconds that the shown text stands for, each group a number and its unit. */
    static long shownSeconds(TextView countdown, String pattern) {
        Matcher m = Pattern.compile(pattern).matcher(countdown.getText());
        // The shown text is the failure message, so a mismatch reports what was actually
        // displayed.
        assertTrue(countdown.getText().toString(), m.matches());
        long[] unitSeconds = {86400, 3600, 60, 1};
        long total = 0;
        for (int i = 1; i <= m.groupCount(); i++) {
            // The groups are matched to the smallest units. With three groups the offset is 4 - 3
            // = 1, so group 1 counts hours, group 2 minutes and group 3 seconds. This is why the
            // pattern must end with the seconds.
            total += Long.parseLong(m.group(i)) * unitSeconds[unitSeconds.length - m.groupCount() + i - 1];
        }
        return total;
    }

    /** The drawable resource that a CenterCropDrawable window background was made from. */
    static int windowBackgroundResId(android.app.Activity activity) throws Exception {
        Drawable background = activity.getWindow().getDecorView().getBackground();
        // Reads the private field called target by reflection to reach the wrapped drawable.
        // Renaming that field makes this throw NoSuchFieldException.
        Field target = CenterCropDrawable.class.getDeclaredField("target");
        target.setAccessible(true);
        // The resource id is only recorded for drawables that Robolectric loaded from resources.
        return shadowOf((Drawable) target.get(background)).getCreatedFromResId();
    }

    @Test
    public void backgroundCropCoversBoundsGivenAsARect() {
        ShapeDrawable image = new ShapeDrawable();
        image.setIntrinsicWidth(200);
        image.setIntrinsicHeight(100);
        new CenterCropDrawable(image).setBounds(new Rect(0, 0, 100, 100));
        // Worked example: a 200×100 image cropped into a 100×100 box keeps scale 1, because the
        // height already fills the box. The 200-wide image is then centred: left = (100 - 200) / 2
        // = -50 and right = 150.
        assertEquals(new Rect(-50, 0, 150, 100), image.getBounds());
    }

    @Test
    public void classicCountdownShowsEveryUnitAndTicks() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView countdown = activity.findViewById(R.id.countdown);

        long shown = shownSeconds(countdown, "(\\d+) days (\\d+) hours (\\d+) minutes (\\d+) seconds");
        // A 2-second margin covers the truncation and the time between the activity's clock read
        // and this one.
        assertTrue(Math.abs(secondsToNewYear() - shown) <= 2);
        // Yellow is the default that onResume applies when no colour is stored.
        assertEquals(Color.YELLOW, countdown.getCurrentTextColor());

        // The text is blanked so that only a tick after one second of looper time can make it
        // non-empty again.
        countdown.setText("");
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertFalse(countdown.getText().toString().isEmpty());
    }

    @Test
    public void hiddenDaysFoldIntoHoursInModernStyleAndColour() throws Exception {
        // commit writes synchronously before the activity is built, so onResume reads these
        // values.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putBoolean("showDays", false).putInt("cdstyle", 1).putInt("tColor", Color.RED)
                .putInt("theme", 3).commit();
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView countdown = activity.findViewById(R.id.countdown);

        // With days hidden there are only three groups, which shownSeconds maps to hours, minutes
        // and seconds. The hours therefore carry the full day count.
        long shown = shownSeconds(countdown, "(\\d+)h (\\d+)m (\\d+)s");
        assertTrue(Math.abs(secondsToNewYear() - shown) <= 2);
        assertEquals(Color.RED, countdown.getCurrentTextColor());
        // Theme index 3 maps to bg4: the drawable numbers run one above the stored index.
        assertEquals(R.drawable.bg4, windowBackgroundResId(activity));
    }

    @Test
    public void buttonsOpenSettingsAndResolutions() {
        MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        activity.findViewById(R.id.settings).performClick();
        // getNextStartedActivity removes each intent as it is read, so the second call sees the
        // second button's intent.
        assertEquals(Settings.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.resolutionsButton).performClick();
        assertEquals(ToDoList.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }
}
