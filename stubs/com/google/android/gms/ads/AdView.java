/*
 * Stand-in for the Mobile Ads SDK's banner: a plain banner with the word "Ad". Every load succeeds
 * and is reported to the listener through a().
 */
package com.google.android.gms.ads;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class AdView extends TextView {
    private AdListener adListener;

    public AdView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setText("Ad");
        setGravity(Gravity.CENTER);
        setTextColor(Color.BLACK);
        setBackgroundColor(Color.LTGRAY);
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public void loadAd(AdRequest adRequest) {
        // The listener hears at once, on the calling thread; the real SDK loads over the network
        // and reports later.
        if (adListener != null) {
            adListener.a();
        }
    }
}
