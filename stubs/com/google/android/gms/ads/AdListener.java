// Stand-in for Google Play services ads (not served here): banner ad events; a banner here never loads, so none is sent.
package com.google.android.gms.ads;

public abstract class AdListener {
    public void onAdLoaded() {
    }

    public void onAdFailedToLoad(LoadAdError error) {
    }
}
