/*
 * Runs the settings screen of a countdown app, backed by the default SharedPreferences. onCreate
 * reads stored values into fields and widgets, then wires listeners. Text colour, countdown style,
 * date, time, name and theme are written as soon as they change, through the savePreferences
 * overloads. The four unit checkboxes only update the bshow fields, which saveData writes on Save
 * or Back. The theme chooser swaps in a grid layout and restarts this activity with the tapped
 * position. The background image comes from Misc by theme index, and a banner ad loads unless the
 * stored ads flag is set.
 */
package fenvedex.tools.newyearcountdown;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.DatePickerDialog;
import android.app.DialogFragment;
import android.app.TimePickerDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.TimePicker;
import android.widget.Toast;

import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Vector;

import yuku.ambilwarna.AmbilWarnaDialog;

public class Settings extends Activity {
    /**
     * Static, so it is shared by every instance; onCreate overwrites it with the stored
     * "eventDate" string.
     */
    static String eventdate;
    /**
     * The four bshow flags mirror the unit checkboxes and are the values saveData persists;
     * adsRemoved decides in onCreate whether loadBanner runs.
     */
    boolean bshowDays, bshowHours, bshowMins, bshowSecs, adsRemoved, bg5purchased, bg6purchased, bg7purchased, bg8purchased, bg9purchased, bg10purchased, bg4purchased;
    SimpleDateFormat dateFormat;
    /**
     * Used both for display and for the stored "eventDate" string; month 3, day 5 formats as
     * "03/05/" followed by the four-digit year.
     */
    private static final String DATE_FORMAT = "MM/dd/yyyy";
    Calendar mCalendar;
    DialogFragment dateFragment;

    /**
     * Seeds for the date and time pickers, set to the current moment in onCreate; mMonth is
     * zero-based like Calendar.MONTH.
     */
    private int mYear;
    private int mMonth;
    private int mHour;
    private int mMin;
    private int mDay;

    Context context;
    SharedPreferences sP;
    CheckBox showDays, showHours, showMins, showSecs;
    LinearLayout adContainerView;
    AdView adView;
    RadioGroup rg, rg2;
    ImageView themeImg;
    RelativeLayout relposition, relbg, reltheme;
    ServiceConnection mServiceConn;
    TimePickerDialog mTimePickerDialog;
    DatePickerDialog mDatePickerDialog;
    TextView placeET, eventdateTV, eventtimeTV, themeName;
    ScrollView scrollView;
    Button pick, save, buyButton;
    /**
     * themeID indexes both the themes array and the thumbnail ids; position is the extra passed in
     * when showThemes relaunches this activity.
     */
    int year, month, day, themeID, position;
    private int cdstyle;
    Activity activity = this;
    /**
     * Grid positions at or above this value count as premium and are saved as the theme only when
     * their purchase flag is true.
     */
    int startPremiumBGPos = 100;

    /**
     * Passed to CustomGrid; updateOwnedItems keeps it in step with the stored purchase flags for
     * premium positions.
     */
    Vector<Integer> ownedItems = new Vector<Integer>();

    ImageView bgImage;
    String[] themes;
    int bg, bg1, bg2, bg3, bg4, bg5, bg6, bg7, bg8, bg9, bg10;
    //theme colors
    String orange, blue, red, gray, green, black, white, turquoise, pink, yellow, sku;
    String name;

    //picker
    int textColor = Color.YELLOW;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before initializeViews, because findViewById searches the content view set
        // here.
        setContentView(R.layout.settings);

        context = this;
        sP = PreferenceManager.getDefaultSharedPreferences(this);
        initializeViews();

        // 99 when the activity was not started from the theme grid.
        position = getIntent().getIntExtra("position", 99);

        textColor = sP.getInt("tColor", textColor);

        mCalendar = Calendar.getInstance();
        dateFormat = new SimpleDateFormat(DATE_FORMAT);

        bshowDays = sP.getBoolean("showDays", true);
        bshowHours = sP.getBoolean("showHours", true);
        bshowMins = sP.getBoolean("showMins", true);
        bshowSecs = sP.getBoolean("showSecs", true);
        name = sP.getString("name", "");
        year = sP.getInt("year", 2020);
        month = sP.getInt("month", 1);
        day = sP.getInt("day", 1);

        eventdate = sP.getString("eventDate", "01/01/2020");
        themeID = sP.getInt("theme", 0);
        cdstyle = sP.getInt("cdstyle", 0);

        setImgReferences();
        themes = getResources().getStringArray(R.array.bgthemes);

        // The checkboxes are restored before saveShownUnits registers their listeners, so these
        // calls trigger none of the unit rules.
        showHours.setChecked(bshowHours);
        showDays.setChecked(bshowDays);
        showMins.setChecked(bshowMins);
        showSecs.setChecked(bshowSecs);

        adContainerView = findViewById(R.id.adContainerSettings);

        // The pickers open on the current date and time, not on the stored event date.
        final Calendar c = Calendar.getInstance();

        mYear = c.get(Calendar.YEAR);
        mMonth = c.get(Calendar.MONTH);
        mDay = c.get(Calendar.DAY_OF_MONTH);
        mHour = c.get(Calendar.HOUR_OF_DAY);
        mMin = c.get(Calendar.MINUTE);

        // With the flag false, a new AdView is created and replaces the one found in
        // initializeViews.
        adsRemoved = sP.getBoolean("noads2022", false);
        if (!adsRemoved) {
            loadBanner();
        }

        themeName.setText(themes[themeID]);
        themeImg.setImageResource(Misc.getThumbImageIds()[themeID]);
        // Stored 1 selects modern and 0 classic; any other value leaves both unchecked. The change
        // listener is attached later, so this does not write the preference back.
        if(cdstyle == 1) {
            rg.check(R.id.radiomodern);
        }
        else if (cdstyle == 0) {
            rg.check(R.id.radioclassic);
        }

        displayColor();
        saveShownUnits();
        setBackgroundTheme();

        // Tapping the theme row replaces the whole screen with the background grid.
        reltheme.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showThemes();
            }
        });

        // Opens the colour picker without an alpha slider.
        pick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openDialog(false);
            }
        });


        // Persists the unit flags, then opens MainActivity; this activity is not finished here.
        save.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(final View v) {
                saveData();
                Intent intent = new Intent(v.getContext(), MainActivity.class);
                startActivity(intent);

            }
        });

        buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });
        // Posting defers the scroll until after layout, so the view starts at the top once its
        // children are measured.
        scrollView.post(new Runnable() {
            public void run() {
                scrollView.fullScroll(ScrollView.FOCUS_UP);
            }
        });
        // Unlike the unit checkboxes, the style choice is written as soon as it changes.
        rg.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                if(checkedId == R.id.radioclassic){
                    savePreferences("cdstyle", 0);
                }
                else if(checkedId == R.id.radiomodern) {
                    savePreferences("cdstyle", 1);
                }
            }
        });

    }

    //color picker for the countdown text color
    void openDialog(boolean supportsAlpha) {
        // Opens on the current textColor. OK stores the colour in the field and under "tColor" and
        // repaints the swatch. Cancel leaves everything unchanged.
        AmbilWarnaDialog dialog = new AmbilWarnaDialog(this, textColor, supportsAlpha, new AmbilWarnaDialog.OnAmbilWarnaListener() {
            @Override
            public void onCancel(AmbilWarnaDialog dialog) {

            }

            @Override
            public void onOk(AmbilWarnaDialog dialog, int color) {
                textColor = color;
                savePreferences("tColor", color);
                displayColor();

            }
        });
        dialog.show();
    }

    void displayColor() {
        // The picker button doubles as a swatch showing the chosen text colour.
        pick.setBackgroundColor(textColor);
    }

    //picker end

    private void saveShownUnits() {
        // These rules keep the shown units free of gaps. With days on and hours off, minutes and
        // seconds are disabled, unchecked and their flags cleared. Seconds also need minutes. The
        // flags are only written by saveData, on Save or Back.
        showDays.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Example: with hours already off, checking days disables minutes and seconds,
                // unchecks both and clears their flags.
                if (showDays.isChecked()) {
                    bshowDays = true;
                    if (bshowHours == false){
                        showMins.setEnabled(false);
                        showSecs.setEnabled(false);
                        // Unchecking minutes also fires the minutes listener, which clears seconds
                        // as well.
                        showMins.setChecked(false);
                        showSecs.setChecked(false);
                        bshowMins = false;
                        bshowSecs = false;
                    }
                    else if (bshowHours == true){
                        showMins.setEnabled(true);
                        showSecs.setEnabled(true);
                    }
                } else if (!showDays.isChecked()) {
                    bshowDays = false;
                    // Unchecking days only re-enables minutes and seconds; it does not tick them
                    // again.
                    showMins.setEnabled(true);
                    showSecs.setEnabled(true);
                }
            }
        });

        showHours.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // Turning hours back on re-enables minutes and seconds but leaves them unchecked.
                if (showHours.isChecked()) {
                    bshowHours = true;
                    showMins.setEnabled(true);
                    showSecs.setEnabled(true);
                } else if (!showHours.isChecked()) {
                    bshowHours = false;
                    // Same rule from the other side: days on with hours off forces minutes and
                    // seconds off.
                    if (bshowDays == true){
                        showMins.setEnabled(false);
                        showSecs.setEnabled(false);
                        showMins.setChecked(false);
                        showSecs.setChecked(false);
                        bshowMins = false;
                        bshowSecs = false;
                    }
                    else if (bshowDays == false){
                        showMins.setEnabled(true);
                        showSecs.setEnabled(true);
                    }
                }
            }
        });

        showMins.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (showMins.isChecked()) {
                    bshowMins = true;
                } else if (!showMins.isChecked()) {
                    // Seconds depend on minutes, so clearing minutes clears seconds too.
                    bshowMins = false;
                    bshowSecs = false;
                    showSecs.setChecked(false);
                }
            }
        });

        showSecs.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                // A tick on seconds is undone while minutes is unchecked. The resulting
                // setChecked(false) fires this listener again, which takes the same branch and
                // changes nothing more.
                if (!showMins.isChecked()) {
                    bshowSecs = false;
                    showSecs.setChecked(false);
                }
                else if (showSecs.isChecked()) {
                    bshowSecs = true;
                } else if (!showSecs.isChecked()) {
                    bshowSecs = false;
                }
            }
        });
    }

    private void showTimePicker(View view) {
        // Twelve-hour picker seeded from mHour and mMin, which onTimeSet does not change.
        mTimePickerDialog = new TimePickerDialog(view.getContext(), R.style.TimeDialogTheme1, mTimeSetListener, mHour, mMin, false);
        mTimePickerDialog.setCancelable(true);
        mTimePickerDialog.show();
    }

    private void showDatePicker(View view) {
        // Seeded from mYear, mMonth and mDay, which onDateSet updates, so reopening shows the last
        // chosen date.
        mDatePickerDialog = new DatePickerDialog(view.getContext(), R.style.DateDialogTheme1, mDateSetListener, mYear, mMonth, mDay);
        mDatePickerDialog.setCancelable(true);
        mDatePickerDialog.show();
    }

    private DatePickerDialog.OnDateSetListener mDateSetListener = new DatePickerDialog.OnDateSetListener() {
        // Changes only the date fields of mCalendar, so a time chosen earlier is kept.
        public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
            mYear = year;
            mMonth = monthOfYear;
            mDay = dayOfMonth;
            mCalendar.set(Calendar.YEAR, mYear);
            mCalendar.set(Calendar.MONTH, mMonth);
            mCalendar.set(Calendar.DATE, mDay);
            updateDisplay();
        }
    };

    private TimePickerDialog.OnTimeSetListener mTimeSetListener = new TimePickerDialog.OnTimeSetListener() {
        @Override
        public void onTimeSet(TimePicker timePicker, int hourOfDay, int minutes) {
            // The stored "hour" is in 0–23 form, while updateTime stores a separate 12-hour
            // display string.
            mCalendar.set(Calendar.HOUR_OF_DAY, hourOfDay);
            mCalendar.set(Calendar.MINUTE, minutes);
            mCalendar.set(Calendar.AM_PM, mCalendar.get(Calendar.AM_PM));
            updateTime(hourOfDay, minutes);
            savePreferences("hour", hourOfDay);
            savePreferences("minute", minutes);
        }
    };

    /**
     * Each savePreferences call commits on its own, so this method performs five separate writes.
     */
    private void updateDisplay() {
        eventdateTV.setText(dateFormat.format(mCalendar.getTime()));
        // Calendar.MONTH is zero-based, so the +1 gives 1–12 for Misc.getMonthName and the "month"
        // key; January reads 0 and is stored as 1.
        int month = mCalendar.get(Calendar.MONTH);
        month += 1;
        String mnth = Misc.getMonthName(month);
        savePreferences("month", month);
        savePreferences("monthname", mnth);
        savePreferences("year", mCalendar.get(Calendar.YEAR));
        savePreferences("day", mCalendar.get(Calendar.DAY_OF_MONTH));
        savePreferences("eventDate", eventdateTV.getText().toString());

    }

    private void updateTime(int hours, int mins) {
        String timeSet = "";
        // Examples: 15:07 gives "3:07 PM", 0:05 gives "12:05 AM", 12:30 gives "12:30 PM", and 9:45
        // gives "9:45 AM".
        if (hours > 12) {
            hours -= 12;
            timeSet = "PM";
        } else if (hours == 0) {
            hours += 12;
            timeSet = "AM";
        } else if (hours == 12) {
            timeSet = "PM";
        } else{
            timeSet = "AM";
        }
        String minutes = "";
        // Zero-pads single-digit minutes, so 7 becomes "07".
        if (mins < 10) {
            minutes = "0" + mins;
        } else {
            minutes = String.valueOf(mins);
        }
        // Append in a StringBuilder
        String aTime = new StringBuilder().append(hours).append(':')
                .append(minutes).append(" ").append(timeSet).toString();
        eventtimeTV.setText(aTime);
        savePreferences("timeStr", aTime);
    }

    /**
     * commit writes synchronously and returns only after the value is stored, so later reads in
     * this activity see it.
     */
    private void savePreferences(String key, String value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(key, value);
        editor.commit();
    }

    private void savePreferences(String key, boolean value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(key, value);
        editor.commit();
    }

    private void savePreferences(String key, int value) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(this);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(key, value);
        editor.commit();
    }

    public void setImgReferences() {
        bg1 = R.drawable.bg;
        bg2 = R.drawable.bg2;
        bg3 = R.drawable.bg3;
        bg4 = R.drawable.bg4;
        bg5 = R.drawable.bg5;
        bg6 = R.drawable.bg6;
        bg7 = R.drawable.bg7;
        bg8 = R.drawable.bg8;
        bg9 = R.drawable.bg9;
        bg10 = R.drawable.bg10;
    }

    /**
     * The only place the unit checkbox flags are persisted; leaving by any route other than Save
     * or Back keeps the old stored values.
     */
    public void saveData() {

        savePreferences("showDays", bshowDays);
        savePreferences("showHours", bshowHours);
        savePreferences("showMins", bshowMins);
        savePreferences("showSecs", bshowSecs);

    }

    //dialog to show already paid for an item on the shop
    public void showMsgAlreadyPaid() {
        Toast.makeText(getApplicationContext(), "Thank you. You already paid for this background. You can use it now.", Toast.LENGTH_SHORT).show();
    }

    //dialog to show paid for a theme
    public void showMsgPaidBG() {
        Toast.makeText(getApplicationContext(), "Thank you. You can use this background now.", Toast.LENGTH_SHORT).show();
    }

    //to get phone/device width
    public int getDeviceWidth() {
        // Reports the default display's width in pixels, not density-independent pixels.
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.widthPixels;
    }
    //to get phone/device height
    public int getDeviceHeight() {
        DisplayMetrics displaymetrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) getApplicationContext().getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(displaymetrics);
        return displaymetrics.heightPixels;

    }

    //method that displays the custom dialog for the user to type his name
    public void showDialog() {
        // Inflated with no parent, because the builder hosts the view.
        View userInputDialogView = LayoutInflater.from(context).inflate(R.layout.user_input_dialog_box, null);

        AlertDialog.Builder builder = new AlertDialog.Builder(context, R.style.Dialog1);

        builder.setView(userInputDialogView);

        final EditText userInputDialogEditText = userInputDialogView.findViewById(R.id.userInputDialog);
        userInputDialogEditText.setText(name);

        // With setCancelable(false), Back and outside taps do not close the dialog, so only Save
        // or Cancel does. Only Save changes the name field, the label and the "name" preference.
        builder.setCancelable(false).setPositiveButton("Save", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                name = userInputDialogEditText.getText().toString();
                placeET.setText(name);
                savePreferences("name", name);
            }
        }).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(final DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        final AlertDialog dialog = builder.create();
        dialog.show();
        //set the height
        int h = (int) (getDeviceHeight() / 2.5);
        dialog.getWindow().setLayout(getDeviceWidth(), h);
        //show at the center of the screen
        dialog.getWindow().setGravity(Gravity.CENTER);
    }

    @Override
    public void onDestroy() {
        // Holds either the layout AdView or the one loadBanner created.
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Persists the unit flags before leaving, matching the Save button.
        saveData();
        if (mServiceConn != null) {
            unbindService(mServiceConn);
        }
        finish();
        super.onBackPressed();
    }

    private void initializeViews() {
        rg = findViewById(R.id.rg);
        rg2 = findViewById(R.id.rg2);
        adView = findViewById(R.id.adView);

        themeName = findViewById(R.id.themename);
        relposition = findViewById(R.id.relposition);
        reltheme = findViewById(R.id.reltheme);

        save = findViewById(R.id.save);
        themeImg = findViewById(R.id.themeimg);
        buyButton = findViewById(R.id.buyButton);

        pick = findViewById(R.id.pick);

        scrollView = findViewById(R.id.scrollsettings);


        relbg = findViewById(R.id.relbg);
        bgImage = findViewById(R.id.bgimage);
        showDays = findViewById(R.id.cbdays);
        showHours = findViewById(R.id.cbhours);
        showMins = findViewById(R.id.cbmins);
        showSecs = findViewById(R.id.cbsecs);
    }

    //dialog to show after successful purchase
    private void showMsgBgPaid() {
        Toast toast = Toast.makeText(getApplicationContext(), getResources().getString(R.string.thankyoupurchaseBG), Toast.LENGTH_SHORT);
        toast.setGravity(Gravity.CENTER, 0, 0);
        toast.show();
    }


    /**
     * Resolves the index to a drawable through Misc, wraps it to centre-crop across the window,
     * and stores the index as the theme.
     */
    private void setBG(int index) {
        bg = Misc.setUserTheme(index);
        Drawable dw = ContextCompat.getDrawable(getApplicationContext(), bg);
        getWindow().setBackgroundDrawable(new CenterCropDrawable(dw));
        savePreferences("theme", index);
    }

    //updates the list of owned premium backgrounds from the saved purchase flags
    public void updateOwnedItems(){
        // Scans premium positions up to the length of the purchase-key list. Each owned position
        // is added once, thanks to the contains check, and positions whose flag is now false are
        // dropped.
        for (int i = startPremiumBGPos; i < Misc.getBGPurchasedList().length; i++){
            if(sP.getBoolean(Misc.getBGPurchasedList()[i], false)){
                if(!ownedItems.contains(i)){
                    ownedItems.add(i);
                }
            }else{
                if(ownedItems.contains(i)){
                    // Integer.valueOf makes remove match by value; remove(int) would instead
                    // remove by list index.
                    ownedItems.remove(Integer.valueOf(i));
                }
            }
        }
    }

    //method to set background theme at start up
    private void setBackgroundTheme() {
        // Applies the stored theme as the window background without the centre-crop wrapper that
        // setBG uses.
        Misc.setImgReferences();
        bg = Misc.setUserTheme(themeID);
        getWindow().setBackgroundDrawableResource(bg);

    }

    //method to display the background wallpapes to select for background
    public void showThemes() {

        // Replaces the settings layout, so the settings views are no longer shown until the
        // activity restarts.
        setContentView(R.layout.theme);
        CustomGrid grid = new CustomGrid(activity, themes, Misc.getImageIds(), ownedItems);

        final GridView gridview = findViewById(R.id.grid);

        Utils.setUpThemeGrid(activity, gridview, grid);

        gridview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
                // Example: position 3 is saved directly. Position 100 is saved only if its
                // purchase flag is true; otherwise the old theme stays. In both cases the activity
                // restarts with the position extra, and the new onCreate reads "theme" again.
                boolean response = sP.getBoolean(Misc.getBGPurchasedList()[position], false);

                if(position < startPremiumBGPos) {
                    savePreferences("theme", position);
                }else if(position > startPremiumBGPos - 1 && response){
                    savePreferences("theme", position);
                }
                // Restarts this same activity class, then finishes the current one so only one
                // copy stays on the stack.
                Intent intent = new Intent(activity, activity.getClass());
                intent.putExtra("position", position);
                startActivity(intent);

                finish();
            }
        });
    }

    private AdSize getAdSize() {
        // Determine the screen width (less decorations) to use for the ad width.
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);

        // The width is converted to density-independent pixels; for example, 1080 px at density
        // 2.75 gives 392 dp.
        float density = outMetrics.density;

        float adWidthPixels = outMetrics.widthPixels;

        int adWidth = (int) (adWidthPixels / density);

        // An anchored adaptive banner sized for the current orientation and that width.
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    private void loadBanner() {
        // The unit id and size are set before loadAd, since the AdView needs both before a
        // request.
        adView = new AdView(this);
        final String ad_id = getResources().getString(R.string.adID);

        adView.setAdUnitId(ad_id);

        adContainerView.addView(adView);

        AdSize adSize = getAdSize();

        adView.setAdSize(adSize);

        // Built with no options, so the default request configuration applies.
        RequestConfiguration requestConfiguration
                = new RequestConfiguration.Builder()
                .build();
        MobileAds.setRequestConfiguration(requestConfiguration);

        // Create an ad request.
        AdRequest adRequest = new AdRequest.Builder().build();

        // Start loading the ad in the background.
        adView.loadAd(adRequest);
    }

}
