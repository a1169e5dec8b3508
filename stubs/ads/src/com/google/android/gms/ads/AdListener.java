// Stand-in for the Google Mobile Ads SDK class of this name (stubs/, see README): no ad is ever loaded or shown.
package com.google.android.gms.ads;

public abstract class AdListener {

    public void onAdLoaded() {
    }

    public void onAdClosed() {
    }

    public void onAdFailedToLoad(int errorCode) {
    }

    public void onAdLeftApplication() {
    }
}
