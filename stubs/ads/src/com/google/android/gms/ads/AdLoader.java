// Stand-in for the Google Mobile Ads SDK class of this name (stubs/, see README): no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.formats.UnifiedNativeAd;

public class AdLoader {

    private AdLoader() {
    }

    public void loadAd(AdRequest adRequest) {
    }

    public static class Builder {

        public Builder(Context context, String adUnitId) {
        }

        public Builder forUnifiedNativeAd(UnifiedNativeAd.OnUnifiedNativeAdLoadedListener listener) {
            return this;
        }

        public AdLoader build() {
            return new AdLoader();
        }
    }
}
