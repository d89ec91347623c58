// Stand-in for StartApp's Banner: an empty layout that takes no room, ads never load here.
package com.startapp.sdk.ads.banner;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class Banner extends FrameLayout {
    public Banner(Context context) {
        super(context);
    }

    /** Needed so the banner can be declared in layout XML. */
    public Banner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
