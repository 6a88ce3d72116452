/* Stand-in for the ad service com.google.android.gms.ads, which is not rebuilt here: the members that the app calls; it loads and shows no ad. */
package com.google.android.gms.ads;

public class RequestConfiguration {
    public static class Builder {
        public RequestConfiguration build() {
            return new RequestConfiguration();
        }
    }
}
