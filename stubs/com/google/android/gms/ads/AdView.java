// Stand-in for Google Mobile Ads' AdView: an empty layout that takes no room, ads never load here.
package com.google.android.gms.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    /**
     * The size and unit id are dropped, not stored.
     */
    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Does nothing: no ad is loaded and no listener is called. */
    public void loadAd(AdRequest request) {
    }
}
