/*
 * Stand-in for the Mobile Ads SDK's ad listener; a() is the ad-loaded callback.
 */
package com.google.android.gms.ads;

public abstract class AdListener {
    public void a() {
    }
}
