package com.google.android.gms.ads;

import android.os.Bundle;

/** Stand-in for Google Mobile Ads' AdRequest; the request is never sent. */
public class AdRequest {
    public static final int ERROR_CODE_NO_FILL = 3;

    protected AdRequest(Builder builder) {
    }

    public static class Builder {
        public Builder addNetworkExtrasBundle(Class<?> adapterClass, Bundle networkExtras) {
            return this;
        }

        public AdRequest build() {
            return new AdRequest(this);
        }
    }
}
