/* Stand-in for the ad service com.google.android.gms.ads, which is not rebuilt here: the members that the app calls; it loads and shows no ad. */
package com.google.android.gms.ads;

public class MobileAds {
    /**
     * Ignored here; the library applies it to later ad requests.
     */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
    }
}
