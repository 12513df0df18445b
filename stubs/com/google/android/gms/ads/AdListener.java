// Stand-in for the Google Mobile Ads SDK: with no ad server, no ad loads and no callback is made.
package com.google.android.gms.ads;

public class AdListener {

    /**
     * The SDK's AdListener also has closed, failed and opened callbacks.
     */
    public void onAdLoaded() {
    }
}
