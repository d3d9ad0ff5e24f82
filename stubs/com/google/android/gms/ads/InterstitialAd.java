// Stand-in for Google Mobile Ads: a loaded ad shows in the log and closes at once.
package com.google.android.gms.ads;

public class InterstitialAd {
    private AdListener listener;
    private boolean loaded;

    public InterstitialAd(android.content.Context context) {}
    public void setAdUnitId(String adUnitId) {}
    public void setAdListener(AdListener listener) { this.listener = listener; }
    public void loadAd(AdRequest request) { loaded = true; }
    public boolean isLoaded() { return loaded; }

    public void show() {
        loaded = false;
        android.util.Log.i("InterstitialAd", "shown");
        listener.onAdClosed();
    }
}
