/*
 * Robolectric tests for Utils and Misc helpers. They check that alarm times are the stored event
 * minus a fixed period, and that the date pattern is chosen by locale. They check that theme
 * indexes match the image list, that the name dialog stores and shows a name, and that the
 * notification opens the countdown. They also check when a user background falls back to a gray
 * colour.
 */
package fenvedex.tools.newyearcountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Notification;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import org.joda.time.DateTime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class UtilsTest {
    private final Context context = RuntimeEnvironment.getApplication();

    private static long at(int year, int month, int day, int hour, int minute) {
        // Joda's constructor reads these fields in the default time zone, as Utils is expected to.
        return new DateTime(year, month, day, hour, minute).getMillis();
    }

    @Test
    public void alarmCodesSubtractTheirPeriodFromTheStoredEvent() {
        // The event is stored under keys ending in the code "7": year, month and day as ints, hour
        // and minute as strings.
        PreferenceManager.getDefaultSharedPreferences(context).edit().putInt("year7", 2020)
                .putInt("month7", 3).putInt("day7", 31).putString("hour7", "0").putString("minute7", "0").commit();

        // Event 2020-03-31 00:00 minus 24 hours gives 30 March at 00:00, and minus one hour gives
        // 30 March at 23:00.
        assertEquals(at(2020, 3, 30, 0, 0), Utils.getAlarm24Hours(context, "7"));
        assertEquals(at(2020, 3, 30, 23, 0), Utils.getAlarm1Hour(context, "7"));
        assertEquals(at(2020, 3, 29, 23, 59), Utils.getAlarm23h59m(context, "7"));
        // One month before 31 March 2020 lands on 29 February, because the day is clamped to the
        // shorter leap-year February.
        assertEquals(at(2020, 2, 29, 0, 0), Utils.getAlarm1Month(context, "7"));
        // Two weeks before gives the 17th; one year before gives 2019-03-31.
        assertEquals(at(2020, 3, 17, 0, 0), Utils.getAlarm2Weeks(context, "7"));
        assertEquals(at(2019, 3, 31, 0, 0), Utils.getAlarm1Year(context, "7"));
        assertEquals(at(2020, 3, 30, 0, 0), Utils.calculateAlarmTime("7", 42, context));
    }

    @Test
    public void dateFormatFollowsTheLocale() {
        assertEquals("dd.MM.yyyy", Utils.setLocaleDateFormat(Locale.GERMANY).toPattern());
        // Language "de" without a country gives the same pattern as US, while "ko" alone is enough
        // for the year-first pattern.
        assertEquals("MM/dd/yyyy", Utils.setLocaleDateFormat(new Locale("de")).toPattern());
        assertEquals("dd/MM/yyyy", Utils.setLocaleDateFormat(new Locale("es", "ES")).toPattern());
        assertEquals("yyyy/MM/dd", Utils.setLocaleDateFormat(Locale.JAPAN).toPattern());
        assertEquals("yyyy/MM/dd", Utils.setLocaleDateFormat(new Locale("ko")).toPattern());
        assertEquals("dd/MM/yyyy", Utils.setLocaleDateFormat(new Locale("pt", "BR")).toPattern());
        assertEquals("MM/dd/yyyy", Utils.setLocaleDateFormat(Locale.US).toPattern());
    }

    @Test
    public void themeIndexGivesTheSameDrawableAsTheImageList() {
        // setImgReferences fills the list that getImageIds returns, so it must run before the
        // loop.
        Misc.setImgReferences();
        for (int i = 0; i < Misc.getImageIds().length; i++) {
            assertEquals(Misc.getImageIds()[i], Misc.setUserTheme(i));
        }
        // Index 15, one past the 15 grid themes, still gives bg15.
        assertEquals(R.drawable.bg15, Misc.setUserTheme(15));
    }

    @Test
    public void nameDialogSaveShowsAndStoresTheName() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        TextView result = new TextView(activity);

        // The empty string is the starting text. The result view should receive the saved name.
        Utils.showDialog(activity, "", result);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.userInputDialog)).setText("Ann");
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling lets the click and dismiss handlers run before the check.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("Ann", result.getText().toString());
        // The name is also stored under the key "name".
        assertEquals("Ann", PreferenceManager.getDefaultSharedPreferences(context).getString("name", ""));
    }

    @Test
    public void notificationOpensTheCountdown() {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

        Notification notification = Utils.getNotification("17 days", activity);
        assertEquals(activity.getString(R.string.app_name), notification.extras.getString(Notification.EXTRA_TITLE));
        // The content intent targets MainActivity, so tapping the notification opens the
        // countdown.
        assertEquals(MainActivity.class.getName(),
                shadowOf(notification.contentIntent).getSavedIntent().getComponent().getClassName());
    }

    @Test
    public void userBackgroundFallsBackToGrayWhenMissingOrUnreadable() throws Exception {
        Activity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        int gray28 = activity.getColor(R.color.gray28);

        // Slot 5 has no stored image path, so the window gets the gray28 colour.
        Utils.setupUserBG(5, activity, activity);
        assertEquals(gray28, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());

        File image = new File(activity.getFilesDir(), "bg.png");
        // A path to a file that does not exist yet also leaves the gray colour.
        CropSavedPref.setStoredImagePath(activity, 5, Uri.fromFile(image));
        Utils.setupUserBG(5, activity, activity);
        assertEquals(gray28, ((ColorDrawable) activity.getWindow().getDecorView().getBackground()).getColor());

        try (FileOutputStream out = new FileOutputStream(image)) {
            out.write(new byte[]{1, 2, 3});
        }
        // Once the file exists, the window background becomes a BitmapDrawable.
        Utils.setupUserBG(5, activity, activity);
        assertTrue(activity.getWindow().getDecorView().getBackground() instanceof BitmapDrawable);
    }
}
