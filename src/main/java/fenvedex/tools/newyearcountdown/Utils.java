/*
 * Static helpers used by the app's screens; the only state they touch is the default
 * SharedPreferences, which they read and write. One group measures the screen and converts between
 * dp and pixels, and setUpThemeGrid uses the width to split a GridView into three equal columns.
 * Another computes reminder times: each getAlarm method passes a fixed code to calculateAlarmTime,
 * which rebuilds the event time from preferences whose keys end in mDate and subtracts the span
 * for that code. The rest build a name dialog and a notification, pick date formats by locale, set
 * window and status bar backgrounds, check connectivity and estimate whether the device is a
 * tablet.
 */
package fenvedex.tools.newyearcountdown;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;

import java.io.IOException;
import java.io.InputStream;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.TimeZone;

import org.joda.time.DateTime;
import org.joda.time.DateTimeZone;
import org.joda.time.Period;

public class Utils {
    public static void setUpThemeGrid(final Context context, GridView gridView, CustomGrid gridAdapter) {
        int screenWidth = getDeviceWidth(context);
        // Round the width down to a multiple of 3 for three equal columns
        int divisibleBy3 = screenWidth;
        // Runs at most twice, since one of any three consecutive integers is divisible by 3.
        while (divisibleBy3 % 3 != 0) {
            divisibleBy3--;
        }
        gridView.setColumnWidth(divisibleBy3 / 3);
        // The leftover 0 to 2 pixels are halved into side padding, rounding down. A width of 1082
        // gives 360 px columns with 1 px of padding per side, while 1081 gives 360 px columns and
        // no padding.
        int remainingSpace = (screenWidth - divisibleBy3) / 2;
        gridView.setPadding(remainingSpace, 0, remainingSpace, 0);
        gridView.setHorizontalSpacing(0);
        gridView.setVerticalSpacing(0);
        gridView.setAdapter(gridAdapter);
    }
    /**
     * Width of the default display in pixels, taken from the WindowManager of the given context.
     */
    public static int getDeviceWidth(Context context){
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.widthPixels;
    }
    public static int getDeviceHeight(Context context){
        DisplayMetrics metrics = new DisplayMetrics();
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        Display display = wm.getDefaultDisplay();
        display.getMetrics(metrics);
        return metrics.heightPixels;
    }
    /**
     * Shows a prompt prefilled with currentName. Save copies the typed text into resultTxt and
     * stores it under the "name" preference; Cancel closes it with nothing changed. Because it is
     * not cancelable, Back does not dismiss it.
     */
    public static void showDialog(final Context context, String currentName, final TextView resultTxt) {
        LayoutInflater li = LayoutInflater.from(context);
        View promptsView = li.inflate(R.layout.user_input_dialog_box, null);

        AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(context, R.style.Dialog1);

        // set user_input_dialog_box.xml to alertdialog builder
        alertDialogBuilder.setView(promptsView);

        final EditText userInputDialogEditText = promptsView
                .findViewById(R.id.userInputDialog);
        userInputDialogEditText.setText(currentName);
        // set dialog message
        alertDialogBuilder
                .setCancelable(false)
                .setPositiveButton("Save",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                resultTxt.setText(userInputDialogEditText
                                        .getText().toString());
                                // The value goes through the String overload of savePreferences,
                                // so it is committed before the dialog closes.
                                Utils.savePreferences("name",userInputDialogEditText
                                        .getText().toString(),context);
                            }
                        })
                .setNegativeButton("Cancel",
                        new DialogInterface.OnClickListener() {
                            public void onClick(DialogInterface dialog,
                                                int id) {
                                dialog.cancel();
                            }
                        });

        // create alert dialog
        AlertDialog alertDialog = alertDialogBuilder.create();

        // show it
        alertDialog.show();
        // The size is set after show(): full screen width and the height divided by 2.5, so a
        // screen 1920 px tall gives a 768 px dialog.
        int h =(int) (Utils.getDeviceHeight(context)/2.5);
        alertDialog.getWindow().setLayout(Utils.getDeviceWidth(context), h);
        alertDialog.getWindow().setGravity(Gravity.CENTER);
    }
    /**
     * Builds a notification titled with the app name whose tap opens MainActivity; it does not
     * post it. From Android O on, the builder uses channel "timeuntilny", which must already exist
     * for the notification to appear.
     */
    public static Notification getNotification(String content,Activity app){
        Notification.Builder builder = new Notification.Builder(app.getApplicationContext());
        // for android oreo and above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder = new Notification.Builder(app.getApplicationContext(), "timeuntilny");
        }
        builder.setContentTitle(app.getResources().getString(R.string.app_name));
        builder.setContentText(content);
        builder.setSmallIcon(R.drawable.icon);
        Intent intent = new Intent(app, MainActivity.class);
        // Request code 0 with the same MainActivity intent means every notification built here
        // resolves to the same PendingIntent.
        PendingIntent pendingIntent = PendingIntent.getActivity(app.getApplicationContext(), 0, intent, 0);
        builder.setContentIntent(pendingIntent);
        return builder.build();
    }
    /**
     * Each getAlarm method only forwards a fixed code, and the codes do not follow the method
     * order: 1 hour uses 9 and 3 days uses 2, so the switch in calculateAlarmTime is the only
     * mapping.
     */
    public static long  getAlarm24Hours(Context context,String mDate){

        return calculateAlarmTime(mDate,1,context);
    }
    public static long  getAlarm1Hour(Context context,String mDate){

        return calculateAlarmTime(mDate,9,context);
    }

    public static long  getAlarm7Days(Context context,String mDate){

        return  calculateAlarmTime(mDate,3,context);
    }
    public static long  getAlarm3Days(Context context,String mDate){

        return  calculateAlarmTime(mDate,2,context);
    }
    public static long  getAlarm10Days(Context context,String mDate){

        return  calculateAlarmTime(mDate,4,context);
    }
    public static long  getAlarm1Month(Context context,String mDate){

        return  calculateAlarmTime(mDate,5,context);
    }
    public static long  getAlarm2Months(Context context,String mDate){

        return  calculateAlarmTime(mDate,6,context);
    }
    public static long  getAlarm100Days(Context context,String mDate){

        return  calculateAlarmTime(mDate,7,context);
    }
    public static long  getAlarm5Hours(Context context,String mDate){

        return  calculateAlarmTime(mDate,8,context);
    }
    public static long  getAlarm3Months(Context context,String mDate){

        return calculateAlarmTime(mDate,10,context);
    }
    public static long  getAlarm4Months(Context context,String mDate){

        return calculateAlarmTime(mDate,11,context);
    }
    public static long  getAlarm5Months(Context context,String mDate){

        return calculateAlarmTime(mDate,12,context);
    }
    public static long  getAlarm6Months(Context context,String mDate){

        return calculateAlarmTime(mDate,13,context);
    }
    public static long  getAlarm7Months(Context context,String mDate){

        return calculateAlarmTime(mDate,14,context);
    }
    public static long  getAlarm8Months(Context context,String mDate){

        return calculateAlarmTime(mDate,15,context);
    }
    public static long  getAlarm9Months(Context context,String mDate){

        return calculateAlarmTime(mDate,16,context);
    }
    public static long  getAlarm1Year(Context context,String mDate){

        return calculateAlarmTime(mDate,17,context);
    }
    public static long  getAlarm300Days(Context context,String mDate){

        return calculateAlarmTime(mDate,18,context);
    }
    public static long  getAlarm20Days(Context context,String mDate){

        return calculateAlarmTime(mDate,19,context);
    }
    public static long  getAlarm40Days(Context context,String mDate){

        return calculateAlarmTime(mDate,20,context);
    }
    public static long  getAlarm2Weeks(Context context,String mDate){

        return calculateAlarmTime(mDate,21,context);
    }
    /**
     * Code 99 subtracts 24 hours and then one more minute.
     */
    public static long  getAlarm23h59m(Context context,String mDate){

        return calculateAlarmTime(mDate,99,context);
    }
    /**
     * The event time comes from preferences keyed by the field name plus mDate. Year, month and
     * day are ints, with defaults 2019, 1 and 1. Hour and minute are strings, each defaulting to
     * "0". Integer.valueOf throws NumberFormatException on a non-numeric string. Joda months run 1
     * to 12, and out-of-range fields throw IllegalFieldValueException. The result is the event
     * time minus the offset for the code, in epoch milliseconds.
     */
    public static long calculateAlarmTime(String mDate,int code,Context context){
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        String hourstr = sharedPreferences.getString("hour" + mDate, "0");
        int hour = Integer.valueOf(hourstr);
        String minstr = sharedPreferences.getString("minute" + mDate, "0");
        int minutes = Integer.valueOf(minstr);
        DateTime d = new DateTime(sharedPreferences.getInt("year" + mDate, 2019), sharedPreferences.getInt("month" + mDate, 1), sharedPreferences.getInt("day" + mDate, 1), hour, minutes);
        // Preset to 24 hours earlier, so code 1 and any code the switch does not list both give 24
        // hours before the event.
        DateTime end = d.minus(Period.hours(24));
        // Month and year periods move the calendar and clamp to the last valid day, so 31 March
        // minus one month gives the last day of February. Day and week periods keep the wall-clock
        // time. Hour periods subtract exact elapsed time, which differs from whole days across a
        // daylight-saving change.
        switch (code){
            case(1):
                end = d.minus(Period.hours(24));
                break;
            case(2):
                end = d.minus(Period.days(3));
                break;
            case(3):
                end = d.minus(Period.days(7));
                break;
            case(4):
                end = d.minus(Period.days(10));
                break;
            case(5):
                // For example, an event on 1 January 2020 at 00:00 with code 5 gives 1 December
                // 2019 at 00:00.
                end = d.minus(Period.months(1));
                break;
            case(6):
                end = d.minus(Period.months(2));
                break;
            case(7):
                end = d.minus(Period.days(100));
                break;
            case(8):
                end = d.minus(Period.hours(5));
                break;
            case(9):
                end = d.minus(Period.hours(1));
                break;
            case(10):
                end = d.minus(Period.months(3));
                break;
            case(11):
                end = d.minus(Period.months(4));
                break;
            case(12):
                end = d.minus(Period.months(5));
                break;
            case(13):
                end = d.minus(Period.months(6));
                break;
            case(14):
                end = d.minus(Period.months(7));
                break;
            case(15):
                end = d.minus(Period.months(8));
                break;
            case(16):
                end = d.minus(Period.months(9));
                break;
            case(17):
                end = d.minus(Period.years(1));
                break;
            case(18):
                end = d.minus(Period.days(300));
                break;
            case(19):
                end = d.minus(Period.days(20));
                break;
            case(20):
                end = d.minus(Period.days(40));
                break;
            case(21):
                end = d.minus(Period.weeks(2));
                break;
            case(99)://23h59m
                end = d.minus(Period.hours(24)).minus(Period.minutes(1));
                break;
            default:
                break;
        }
        DateTime endUTC;
        // Changing the zone keeps the same instant, so getMillis returns the epoch milliseconds of
        // end no matter which zone d was built in.
        endUTC = end.toDateTime(DateTimeZone.forTimeZone(TimeZone.getDefault()));
        return endUTC.getMillis();
    }
    /**
     * Picks a pattern from the prefix of Locale.toString(). "de_DE" gets dd.MM.yyyy, but a bare
     * "de" has no underscore and falls back to MM/dd/yyyy. "ko" is matched without an underscore,
     * so it matches with or without a country.
     */
    public static SimpleDateFormat setLocaleDateFormat(Locale current) {
        SimpleDateFormat simpleDateformat = new SimpleDateFormat("MM/dd/yyyy");
        if (current.toString().startsWith("de_")) {
            // German
            simpleDateformat = new SimpleDateFormat("dd.MM.yyyy");
        } else if (current.toString().startsWith("es_")) {
            // Spanish
            simpleDateformat = new SimpleDateFormat("dd/MM/yyyy");
        } else if (current.toString().startsWith("ja_")) {
            // Japanese
            simpleDateformat = new SimpleDateFormat("yyyy/MM/dd");
        } else if (current.toString().startsWith("ko")) {
            // Korean
            simpleDateformat = new SimpleDateFormat("yyyy/MM/dd");
        } else if (current.toString().startsWith("pt_")) {
            // Portuguese
            simpleDateformat = new SimpleDateFormat("dd/MM/yyyy");
        }
        return simpleDateformat;
    }
    public static void savePreferences(String key, String value,Context context){
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putString(key, value);
        // commit writes synchronously on the calling thread, and its success flag is ignored.
        edit.commit();
    }

    public static void savePreferences(String key, boolean value,Context context){
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context).edit();
        edit.putBoolean(key, value);
        edit.commit();
    }
    /**
     * calculateAlarmTime reads year, month and day with getInt but hour and minute with getString,
     * so each must be saved through the matching overload. A value of another type under that key
     * makes the getter throw ClassCastException.
     */
    public static void savePreferences(String key, int value,Context context){
        SharedPreferences.Editor edit = PreferenceManager.getDefaultSharedPreferences(context)
                .edit();
        edit.putInt(key, value);
        edit.commit();
    }
    /**
     * changes the status bar color.
     * @param activity --> current activity.
     */
    public static void changeStatusBarColor(Activity activity) {
        Window window = activity.getWindow();
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds
        // and is not translucent, which is why both flags are changed first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Set a new status bar color
        window.setStatusBarColor(activity.getResources().getColor(R.color.blacktrans50));
    }
    /** Same as above, but takes the window itself and makes the status bar transparent.*/
    public static void changeStatusBarColor(Window window){
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // Set a new status bar color
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /**
     * Multiplies by density and rounds to nearest: 16 dp at density 2.75 gives 44 px.
     */
    public static int dpToPx(Context context, int dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return Math.round(dp * density);
    }

    /**
     * Divides by density and truncates: 100 px at density 2.75 is 36.36, which gives 36.
     */
    public static int pxToDp(Context context, int px) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (px / density);
    }
    /**
     * Converting pixel to dp
     * @param context --> current context.
     * @param pixel --> pixels.
     * @return dp.
     */
    public static int pixelToDP(Context context, int pixel) {
        // Multiplies by density, then adds 0.5 before the int cast, which rounds to nearest for
        // non-negative input: 7 at density 1.5 becomes 10.5 + 0.5 and gives 11.
        return (int) (pixel * context.getResources().getDisplayMetrics().density + 0.5f);
    }
    /**
     * Checks if the device has internet connection.
     * @param context: context
     * @return boolean value, if device is online
     */
    public static boolean isOnline(Context context) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context
                .CONNECTIVITY_SERVICE);
        NetworkInfo networkInfo = connectivityManager.getActiveNetworkInfo();
        // getActiveNetworkInfo returns null when there is no active network, which counts as
        // offline; a network that is still connecting counts as online.
        return networkInfo != null && networkInfo.isConnectedOrConnecting();
    }
    public static void setupUserBG(int theme,Activity activity,Context context) {
        // bg img
        String uri = CropSavedPref.getStoredImagePath(context,theme);
        // An empty stored path falls back to gray28, as does a URI whose stream cannot be opened
        // or closed. Only IOException is caught.
        if (!uri.isEmpty()){
            Uri imageUri= Uri.parse(uri);
            // try-with-resources closes the stream once the drawable is built.
            // FileNotFoundException from openInputStream is an IOException, so a missing file also
            // falls back to gray28.
            try (InputStream inputStream = activity.getContentResolver().openInputStream(imageUri)) {
                Drawable drawable = Drawable.createFromStream(
                        inputStream, imageUri.toString());
                activity.getWindow().setBackgroundDrawable(drawable);
            } catch (IOException e) {
                activity.getWindow().setBackgroundDrawableResource(R.color.gray28);
            }
        }else {
            activity.getWindow().setBackgroundDrawableResource(R.color.gray28);
        }
    }
    public static int getBackgroundTheme(Activity activity, int theme) {

        Misc.setImgReferences();
        int userTheme = Misc.setUserTheme(theme);
        Drawable drawable = ContextCompat.getDrawable(activity.getApplicationContext(), userTheme);
        activity.getWindow().setBackgroundDrawable(new CenterCropDrawable(drawable));
        return userTheme;
    }
    public static boolean isTabletDevice(Context activityContext) {
        // Verifies if the Generalized Size of the device is LARGE to be
        // considered a Tablet
        boolean large = ((activityContext.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) == Configuration.SCREENLAYOUT_SIZE_LARGE);
        // If Large, checks the Generalized Density
        if (large){

            DisplayMetrics metrics = new DisplayMetrics();
            // On a large screen the context must be an Activity; any other Context throws
            // ClassCastException at this cast.
            Activity activity = (Activity) activityContext;
            activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);

            // MDPI=160, DEFAULT=160, DENSITY_HIGH=240, DENSITY_MEDIUM=160,
            // DENSITY_TV=213, DENSITY_XHIGH=320
            if (metrics.densityDpi == DisplayMetrics.DENSITY_DEFAULT
                    || metrics.densityDpi == DisplayMetrics.DENSITY_HIGH
                    || metrics.densityDpi == DisplayMetrics.DENSITY_MEDIUM
                    || metrics.densityDpi == DisplayMetrics.DENSITY_TV
                    || metrics.densityDpi == DisplayMetrics.DENSITY_XHIGH) {

                // Yes, this is a tablet!
                Log.d("DeviceHelper", "IsTabletDevice-True");
                return true;

            }

        }

        // No, this is not a tablet!
        Log.d("DeviceHelper", "IsTabletDevice-False");
        return false;

    }
    public static boolean isTablet(Context context) {
        try {
            DisplayMetrics displayMetrics = context.getResources().getDisplayMetrics();
            // Physical size in inches is pixels divided by dots per inch on each axis. A 1080 x
            // 1920 screen at 440 dpi measures about 2.45 by 4.36 inches, a 5.0 inch diagonal, so
            // it returns false; 1600 x 2560 at 300 dpi gives about 10.1 inches and returns true.
            float widthInches = displayMetrics.widthPixels / displayMetrics.xdpi;
            float heightInches = displayMetrics.heightPixels / displayMetrics.ydpi;
            double diagonalInches = Math.sqrt(Math.pow(widthInches, 2) + Math.pow(
                    heightInches, 2));
            // 6'' and above is considered a tablet.
            if (diagonalInches < 6.0) {

                return false;
            } else {

                return true;
            }
        } catch (Throwable t) {

            // Any Throwable while measuring is logged and the device is treated as not a tablet.
            Log.e("Failed to compute", t.toString());
            return false;
        }
    }
}
