// Stand-in for StartApp's Banner: an empty view, ads never load here.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(orApplication(context));
    }

    /** Needed so the banner can be declared in layout XML. */
    public Banner(Context context, AttributeSet attrs) {
        super(orApplication(context), attrs);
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
