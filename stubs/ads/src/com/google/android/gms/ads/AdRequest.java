// Stand-in for the Google Mobile Ads SDK class of this name (stubs/, see README): no ad is ever loaded or shown.
package com.google.android.gms.ads;

import android.os.Bundle;

public class AdRequest {

    private AdRequest() {
    }

    public static class Builder {

        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest();
        }
    }
}
