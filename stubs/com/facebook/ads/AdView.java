// Stand-in for Facebook Audience Network's AdView: an empty view, ads never load here.
package com.facebook.ads;

import android.content.Context;
import android.view.View;

public class AdView extends View {
    public AdView(Context context, String placementId, AdSize adSize) {
        super(orApplication(context));
    }

    /** Does nothing: no ad is loaded. */
    public void loadAd() {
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
