// Stand-in for Facebook Audience Network's AdView: an empty layout that takes no room, ads never load here.
package com.facebook.ads;

import android.content.Context;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {
    /**
     * The placement id and size are ignored.
     */
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Does nothing: no ad is loaded. */
    public void loadAd() {
    }
}
