/*
 * Robolectric tests for the Settings screen, driving it through views and reading the default
 * preferences it writes. They cover theme choice from a grid, after which Settings finishes and
 * relaunches itself. They also cover the colour dialog, the style radio group, and the rules
 * linking the unit check boxes, including what Save and Back store. The last test checks that a
 * banner view is added unless the ads-off flag is stored. Each test opens a fresh activity, so the
 * preferences it sets first decide what the screen reads on creation.
 */
package fenvedex.tools.newyearcountdown;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Robolectric gives each test a new application, so these preferences start empty in every
     * test.
     */
    private final SharedPreferences prefs =
            PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication());

    /**
     * setup takes the activity through create, start and resume, so the views hold their stored
     * state.
     */
    private Settings open() {
        return Robolectric.buildActivity(Settings.class).setup().get();
    }

    @Test
    public void pickingAThemeInTheGridStoresItAndRestartsSettings() {
        prefs.edit().putInt("theme", 2).commit();
        Settings settings = open();
        String[] names = settings.getResources().getStringArray(R.array.bgthemes);
        assertEquals(names[2], ((TextView) settings.findViewById(R.id.themename)).getText().toString());

        settings.findViewById(R.id.reltheme).performClick();
        GridView grid = settings.findViewById(R.id.grid);
        // The grid offers 15 themes, and every cell's lock view is invisible, so none is locked.
        assertEquals(15, grid.getAdapter().getCount());
        for (int i = 0; i < 15; i++) {
            View cell = grid.getAdapter().getView(i, null, grid);
            assertEquals(View.INVISIBLE, cell.findViewById(R.id.lock).getVisibility());
        }
        // Clicks position 11 with a null view. Only the position matters to the click handler
        // under test.
        grid.performItemClick(null, 11, 0);

        assertEquals(11, prefs.getInt("theme", 0));
        // Picking a theme both finishes this Settings and starts a new one. The test builds the
        // new one from the captured intent to see the saved choice.
        assertTrue(settings.isFinishing());
        Intent restart = shadowOf(settings).getNextStartedActivity();
        Settings restarted = Robolectric.buildActivity(Settings.class, restart).setup().get();
        assertEquals(names[11], ((TextView) restarted.findViewById(R.id.themename)).getText().toString());
        ImageView thumbnail = restarted.findViewById(R.id.themeimg);
        // Index 11 maps to bg12. Both the thumbnail and the window background use it.
        assertEquals(R.drawable.bg12, shadowOf(thumbnail.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.bg12,
                shadowOf(restarted.getWindow().getDecorView().getBackground()).getCreatedFromResId());
    }

    @Test
    public void colourPickerOkStoresTheColourAndCancelKeepsIt() {
        Settings settings = open();
        View pick = settings.findViewById(R.id.pick);

        pick.performClick();
        // Cancel, then an idle looper so the click handler runs. No colour may be stored.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(prefs.contains("tColor"));

        pick.performClick();
        AlertDialog picker = ShadowAlertDialog.getLatestAlertDialog();
        // Pressing OK without moving the picker stores its starting colour, yellow, and paints the
        // pick button with it.
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Color.YELLOW, prefs.getInt("tColor", 0));
        assertEquals(Color.YELLOW, ((ColorDrawable) pick.getBackground()).getColor());
    }

    @Test
    public void styleIsStoredWhenPickedAndCheckedOnOpen() {
        RadioGroup rg = open().findViewById(R.id.rg);
        // With nothing stored, the classic style is checked.
        assertEquals(R.id.radioclassic, rg.getCheckedRadioButtonId());

        rg.check(R.id.radiomodern);
        // The style is stored as soon as a button is checked, with no Save needed.
        assertEquals(1, prefs.getInt("cdstyle", 0));
        rg = open().findViewById(R.id.rg);
        assertEquals(R.id.radiomodern, rg.getCheckedRadioButtonId());
        rg.check(R.id.radioclassic);
        // The default of 1 here proves that a 0 was actually written.
        assertEquals(0, prefs.getInt("cdstyle", 1));
    }

    @Test
    public void hoursOffWithDaysOnClearsMinutesAndSecondsAndSaveOpensTheNewCountdown() {
        Settings settings = open();
        CheckBox hours = settings.findViewById(R.id.cbhours);
        CheckBox mins = settings.findViewById(R.id.cbmins);
        CheckBox secs = settings.findViewById(R.id.cbsecs);

        // Unticking hours while days stay ticked disables minutes and seconds.
        hours.performClick();
        assertFalse(mins.isEnabled());
        assertFalse(secs.isEnabled());
        settings.findViewById(R.id.save).performClick();

        assertTrue(prefs.getBoolean("showDays", false));
        assertFalse(prefs.getBoolean("showHours", true));
        // Disabled boxes are saved as false as well, so the main screen shows days only.
        assertFalse(prefs.getBoolean("showMins", true));
        assertFalse(prefs.getBoolean("showSecs", true));
        Intent main = shadowOf(settings).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        MainActivity countdown = Robolectric.buildActivity(MainActivity.class, main).setup().get();
        String shown = ((TextView) countdown.findViewById(R.id.countdown)).getText().toString();
        // Only days are shown, so the whole text must be a number followed by " days".
        assertTrue(shown, shown.matches("\\d+ days"));
    }

    /** Turns the box off and on again, presses Save and checks minutes and seconds are saved as shown. */
    private void assertMinutesAndSecondsSavedAsShownAfterToggling(int boxId) {
        Settings settings = open();
        CheckBox box = settings.findViewById(boxId);
        box.performClick();
        box.performClick();
        settings.findViewById(R.id.save).performClick();
        assertEquals(((CheckBox) settings.findViewById(R.id.cbmins)).isChecked(), prefs.getBoolean("showMins", true));
        assertEquals(((CheckBox) settings.findViewById(R.id.cbsecs)).isChecked(), prefs.getBoolean("showSecs", true));
    }

    @Test
    public void minutesAndSecondsSavedAsShownAfterBeingEnabledAgain() {
        // Days and hours both off: the first run toggles the days box.
        prefs.edit().putBoolean("showHours", false).putBoolean("showDays", false).commit();
        assertMinutesAndSecondsSavedAsShownAfterToggling(R.id.cbdays);

        // clear restores the defaults before the second run toggles the hours box.
        prefs.edit().clear().commit();
        assertMinutesAndSecondsSavedAsShownAfterToggling(R.id.cbhours);
    }

    @Test
    public void secondsNeedMinutesAndBackStoresTheFlags() {
        Settings settings = open();
        CheckBox mins = settings.findViewById(R.id.cbmins);
        CheckBox secs = settings.findViewById(R.id.cbsecs);

        // Unticking minutes also unticks seconds, and seconds cannot be ticked again while minutes
        // stay off.
        mins.performClick();
        assertFalse(secs.isChecked());
        secs.performClick();
        assertFalse(secs.isChecked());

        // Back also stores the flags before finishing. Hours, never touched, stays true.
        settings.onBackPressed();
        assertTrue(settings.isFinishing());
        assertTrue(prefs.getBoolean("showHours", false));
        assertFalse(prefs.getBoolean("showMins", true));
        assertFalse(prefs.getBoolean("showSecs", true));
    }

    @Test
    public void bannerIsAddedOnlyWhileAdsAreNotRemoved() {
        LinearLayout container = open().findViewById(R.id.adContainerSettings);
        // The banner view is added even though the AdView in stubs loads nothing.
        assertEquals(1, container.getChildCount());
        assertTrue(container.getChildAt(0) instanceof AdView);

        // Storing the noads2022 flag as true stops the banner from being added.
        prefs.edit().putBoolean("noads2022", true).commit();
        container = open().findViewById(R.id.adContainerSettings);
        assertEquals(0, container.getChildCount());
    }
}
