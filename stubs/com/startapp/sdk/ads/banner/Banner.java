// Stand-in for StartApp's Banner: an empty view, ads never load here.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class Banner extends View {
    public Banner(Context context) {
        super(context);
    }

    /** Needed so the banner can be declared in layout XML. */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
