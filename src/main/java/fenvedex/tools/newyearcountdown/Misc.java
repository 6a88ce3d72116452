/*
 * Holds the background catalog as static shared state: drawable ids, store SKU names and
 * preference keys for purchase flags. All are indexed the same way, so entry i in each array
 * describes one background. setDefaultPurchaseStatus loads the flags, and setImgReferences must
 * run before setUserTheme, which turns a theme index into a drawable id. getMonthName turns a
 * 1-based month number into a three-letter label.
 */
package fenvedex.tools.newyearcountdown;

import android.content.SharedPreferences;

public class Misc {

    // premium bg starting position
    static int premiumBGstartPOS = 3;

    /**
     * @return the premiumBGstartPOS
     */
    public static int getPremiumStartPOS() {
        return premiumBGstartPOS;
    }

    static String skubg4 = "bgsunset";
    static String skubg5 = "bgnewbeginning";
    static String skubg6 = "bgfireworks";
    static String skubg7 = "bgchampagne";
    static String skubg8 = "bgbeach";
    static String skubg9 = "bgsnow";
    static String skubg10 = "bgcouple";
    static String skubg11 = "bgparis";
    static String skubg12 = "bgsf";
    static String skubg13 = "bgny";
    static String skubg14 = "bglondon";
    static String skubg15 = "bgseoul";

    static boolean bg4purchased;
    static boolean bg5purchased;
    static boolean bg6purchased;
    static boolean bg7purchased;
    static boolean bg8purchased;
    static boolean bg9purchased;
    static boolean bg10purchased;
    static boolean bg11purchased;
    static boolean bg12purchased;
    static boolean bg13purchased;
    static boolean bg14purchased;
    static boolean bg15purchased;

    static int bg, bg1, bg2, bg3, bg4, bg5, bg6, bg7, bg8, bg9, bg10, bg11, bg12,
            bg13, bg14, bg15;

    /**
     * Fifteen entries in the same order as skus and bgpurchasedList; index 3 is R.drawable.bg4.
     */
    static int[] imageId = new int[]{R.drawable.bg, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
            R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9,
            R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14,
            R.drawable.bg15};

    /**
     * Currently the same ids as imageId, so thumbnails use the full images.
     */
    static int[] thumbImageId = new int[]{R.drawable.bg, R.drawable.bg2, R.drawable.bg3, R.drawable.bg4,
            R.drawable.bg5, R.drawable.bg6, R.drawable.bg7, R.drawable.bg8, R.drawable.bg9,
            R.drawable.bg10, R.drawable.bg11, R.drawable.bg12, R.drawable.bg13, R.drawable.bg14,
            R.drawable.bg15};


    // ownership table
    private static String[] bgpurchasedList = new String[]{
            "0",
            "1",
            "2",

            "bg4purchased",
            "bg5purchased",
            "bg6purchased",
            "bg7purchased",
            "bg8purchased",
            "bg9purchased",
            "bg10purchased",
            "bg11purchased",
            "bg12purchased",
            "bg13purchased",
            "bg14purchased",
            "bg15purchased"
    };


    /**
     * Entries 0 to 2 are placeholders. From index 3 on, each SKU pairs with the preference key at
     * the same index of bgpurchasedList.
     */
    private static String[] skus = new String[]{
            "0",
            "1",
            "2",
            skubg4,
            skubg5,
            skubg6,
            skubg7,
            skubg8,
            skubg9,
            skubg10,
            skubg11,
            skubg12,
            skubg13,
            skubg14,
            skubg15
    };


    /**
     * Returns the shared array itself, so a caller that changes an element changes it for every
     * other user.
     */
    public static String[] getBGPurchasedList() {
        return bgpurchasedList;
    }

    public static int[] getImageIds() {
        return imageId;
    }

    public static int[] getThumbImageIds() {
        return thumbImageId;
    }

    public static String[] getSkus() {
        return skus;
    }

    /**
     * Any key not yet stored reads as true, so on a fresh install every flag starts as purchased,
     * and only a stored false clears one. The keys match bgpurchasedList entries 3 to 14.
     */
    public static void setDefaultPurchaseStatus(final SharedPreferences prefs) {
        bg4purchased = prefs.getBoolean("bg4purchased", true);
        bg5purchased = prefs.getBoolean("bg5purchased", true);
        bg6purchased = prefs.getBoolean("bg6purchased", true);
        bg7purchased = prefs.getBoolean("bg7purchased", true);
        bg8purchased = prefs.getBoolean("bg8purchased", true);
        bg9purchased = prefs.getBoolean("bg9purchased", true);
        bg10purchased = prefs.getBoolean("bg10purchased", true);
        bg11purchased = prefs.getBoolean("bg11purchased", true);
        bg12purchased = prefs.getBoolean("bg12purchased", true);
        bg13purchased = prefs.getBoolean("bg13purchased", true);
        bg14purchased = prefs.getBoolean("bg14purchased", true);
        bg15purchased = prefs.getBoolean("bg15purchased", true);
    }

    /**
     * bg1 gets R.drawable.bg and bg2 to bg15 get their matching drawables; until this runs, all of
     * them are zero.
     */
    public static void setImgReferences() {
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
        bg11 = R.drawable.bg11;
        bg12 = R.drawable.bg12;
        bg13 = R.drawable.bg13;
        bg14 = R.drawable.bg14;
        bg15 = R.drawable.bg15;
    }

    /**
     * Maps theme 0 to 14 onto bg1 to bg15. For example, 3 gives bg4, which is R.drawable.bg4 once
     * setImgReferences has run. Any other index leaves bg unchanged and returns its previous
     * value, which is 0 on first use.
     */
    public static int setUserTheme(int userTheme) {
        if (userTheme == 0) {
            bg = bg1;
        } else if (userTheme == 1) {
            bg = bg2;
        } else if (userTheme == 2) {
            bg = bg3;

        } else if (userTheme == 3) {
            bg = bg4;

        } else if (userTheme == 4) {
            bg = bg5;

        } else if (userTheme == 5) {
            bg = bg6;

        } else if (userTheme == 6) {
            bg = bg7;

        } else if (userTheme == 7) {
            bg = bg8;

        } else if (userTheme == 8) {
            bg = bg9;

        } else if (userTheme == 9) {
            bg = bg10;

        } else if (userTheme == 10) {
            bg = bg11;

        } else if (userTheme == 11) {
            bg = bg12;

        } else if (userTheme == 12) {
            bg = bg13;

        } else if (userTheme == 13) {
            bg = bg14;

        } else if (userTheme == 14) {
            bg = bg15;

        }
        return bg;

    }

    /**
     * Month numbers are 1-based, so 1 gives "Jan" and 12 gives "Dec"; 0, 13 or negative values
     * fall through to an empty string.
     */
    public static String getMonthName(int monthId) {
        switch (monthId) {
            case 1:
                return "Jan";
            case 2:
                return "Feb";
            case 3:
                return "Mar";
            case 4:
                return "Apr";
            case 5:
                return "May";
            case 6:
                return "Jun";
            case 7:
                return "Jul";
            case 8:
                return "Aug";
            case 9:
                return "Sep";
            case 10:
                return "Oct";
            case 11:
                return "Nov";
            case 12:
                return "Dec";
        }

        return "";
    }
}
