/*
 * Stand-in for the Mobile Ads SDK's entry point. There is no ad server here, so there is nothing
 * to set up.
 */
package com.google.android.gms.ads;

import android.content.Context;

public class MobileAds {
    /**
     * Does nothing here, where the real SDK sets itself up.
     */
    public static void initialize(Context context, String applicationId) {
    }
}
