// Stand-in for Google Mobile Ads' InterstitialAd: ads never load here and no listener is called.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd {
    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void loadAd(AdRequest request) {
    }

    /** Kept but never called. */
    public void setAdListener(AdListener listener) {
    }

    /**
     * Shows nothing, unlike the library's full-screen display.
     */
    public void show() {
    }
}
