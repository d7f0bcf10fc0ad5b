// Stand-in for Google Mobile Ads' AdView, which is not served here: no ad is fetched, it only shows that one was requested.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class AdView extends TextView {
    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void loadAd(AdRequest request) {
        setText("Ad loaded");
    }

    public void pause() {
    }

    public void resume() {
    }

    public void destroy() {
    }
}
