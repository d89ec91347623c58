// Stand-in for Google Mobile Ads' AdView: an empty view, ads never load here.
package com.google.android.gms.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context) {
        super(orApplication(context));
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /** Does nothing: no ad is loaded and no listener is called. */
    public void loadAd(AdRequest request) {
    }

    /** Views cannot be built on a null Context, so fall back to the running application. */
    private static Context orApplication(Context context) {
        if (context != null) {
            return context;
        }
        try {
            return (Context) Class.forName("android.app.ActivityThread")
                    .getMethod("currentApplication").invoke(null);
        } catch (Exception e) {
            return null;
        }
    }
}
