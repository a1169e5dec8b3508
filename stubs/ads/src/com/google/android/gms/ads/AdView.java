// Stand-in for the Google Mobile Ads SDK class of this name (stubs/, see README): no ad is ever loaded or shown.
// An empty view in the layout.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class AdView extends FrameLayout {

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest adRequest) {
    }

    public void setAdListener(AdListener listener) {
    }
}
