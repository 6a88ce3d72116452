/* Stand-in replacing the to-do list library com.yalantis.beamazingtoday, which no registry here serves: its called members only. */
package com.yalantis.beamazingtoday.util;

import android.content.Context;
import android.graphics.Typeface;

public class TypefaceUtil {
    private static Typeface avenir;

    /** The font is the app's asset Avenir.ttf. */
    public static Typeface getAvenirTypeface(Context context) {
        if (avenir == null) {
            avenir = Typeface.createFromAsset(context.getAssets(), "Avenir.ttf");
        }
        return avenir;
    }
}
