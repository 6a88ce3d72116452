/* Stand-in for the ad service com.google.android.gms.ads, which is not rebuilt here: the members that the app calls; it loads and shows no ad. */
package com.google.android.gms.ads;

import android.content.Context;

public class AdSize {
    private final int height;

    private AdSize(int height) {
        this.height = height;
    }

    /** A banner as wide as asked, 50 dp high. */
    public static AdSize getCurrentOrientationAnchoredAdaptiveBannerAdSize(Context context, int width) {
        // Width and context are ignored here and the height is always 50; the library works the
        // height out from the width.
        return new AdSize(50);
    }

    public int getHeight() {
        return height;
    }
}
