// Stand-in for the ads SDK, which is not served here: loading marks a blank ad loaded, showing
// uses it up and closes it at once. Each callback is posted on the main thread, so a listener set
// right after the call still gets it.
package com.google.android.gms.ads;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class InterstitialAd {
    private final Handler mainThread = new Handler(Looper.getMainLooper());
    private AdListener adListener;
    private boolean loaded;

    public InterstitialAd(Context context) {
    }

    public void setAdUnitId(String adUnitId) {
    }

    public void setAdListener(AdListener adListener) {
        this.adListener = adListener;
    }

    public boolean isLoaded() {
        return loaded;
    }

    public void loadAd(AdRequest adRequest) {
        loaded = true;
        mainThread.post(() -> {
            if (adListener != null) {
                adListener.onAdLoaded();
            }
        });
    }

    public void show() {
        loaded = false;
        mainThread.post(() -> {
            if (adListener != null) {
                adListener.onAdClosed();
            }
        });
    }
}
