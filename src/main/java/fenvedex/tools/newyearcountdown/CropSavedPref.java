/*
 * Saves and reads one background image location per widget id in the app's default shared
 * preferences, under a fixed prefix plus the id, so widget 7 uses "backgroundImageCD7". A read
 * returns an empty string when nothing was saved, and the Uri overload stores the Uri's string
 * form.
 */
package fenvedex.tools.newyearcountdown;

import android.content.Context;
import android.net.Uri;
import android.preference.PreferenceManager;

public class CropSavedPref {
    private static final String PREF_BACKGROUND_IMAGE_PATH = "backgroundImageCD";

    public static String getStoredImagePath(Context c, int appWidgetId){
        return PreferenceManager.getDefaultSharedPreferences(c).getString(PREF_BACKGROUND_IMAGE_PATH + appWidgetId, "");
    }

    public static String getStoredImagePath(int appWidgetId){
        return PreferenceManager.getDefaultSharedPreferences(null).getString(PREF_BACKGROUND_IMAGE_PATH + appWidgetId, "");
    }

    public static void setStoredImagePath(Context c, int appWidgetId, Uri uri){
        PreferenceManager.getDefaultSharedPreferences(c).edit().putString(PREF_BACKGROUND_IMAGE_PATH + appWidgetId, uri.toString()).apply();
    }

    public static void setStoredImagePath(Context c, int appWidgetId, String path){
        PreferenceManager.getDefaultSharedPreferences(c).edit().putString(PREF_BACKGROUND_IMAGE_PATH + appWidgetId, path).apply();
    }
}
