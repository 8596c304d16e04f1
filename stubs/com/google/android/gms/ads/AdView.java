// Stand-in for Google Mobile Ads AdView: an empty banner container; loadAd never fills it.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public final class AdView extends FrameLayout {
    public AdView(Context context) {
        super(context);
    }

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdSize(AdSize adSize) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    /**
     * Never fails here; Mobile Ads throws if the size or unit id is unset.
     */
    public void loadAd(AdRequest request) {
    }

    public void destroy() {
    }
}
