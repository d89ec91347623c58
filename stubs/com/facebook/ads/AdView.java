// Stand-in for Facebook Audience Network's AdView: an empty view, ads never load here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(context);
    }

    /** Does nothing: no ad is loaded. */
    public void loadAd() {
    }
}
