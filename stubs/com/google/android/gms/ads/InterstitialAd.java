// Stand-in for Google Mobile Ads (an ad service, not rebuilt here): requests are taken, but no ad
// is ever served, so isLoaded stays false and the listener is never called.
package com.google.android.gms.ads;

import android.content.Context;
import android.util.Log;

public final class InterstitialAd {
    private String adUnitId;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
        this.adUnitId = adUnitId;
    }

    public void setAdListener(AdListener listener) {
    }

    public void loadAd(AdRequest request) {
        Log.i("InterstitialAd", "ad requested for " + adUnitId);
    }

    public boolean isLoaded() {
        return false;
    }
}
