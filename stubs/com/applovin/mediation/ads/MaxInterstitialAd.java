// Stand-in for AppLovin MAX's interstitial (no ad network here): loadAd fills with a placeholder
// ad and reports onAdLoaded on the main thread; showAd uses the ad up and reports onAdDisplayed,
// then onAdHidden, as if the ad were closed at once.
package com.applovin.mediation.ads;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdListener;

public class MaxInterstitialAd {
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private MaxAdListener listener;
    private MaxAd ad;

    public MaxInterstitialAd(String adUnitId, Activity activity) {
    }

    public void setListener(MaxAdListener listener) {
        this.listener = listener;
    }

    public void loadAd() {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                ad = new MaxAd() {
                };
                listener.onAdLoaded(ad);
            }
        });
    }

    public boolean isReady() {
        return ad != null;
    }

    public void showAd() {
        MaxAd shown = ad;
        if (shown == null)
            return;
        ad = null;
        listener.onAdDisplayed(shown);
        listener.onAdHidden(shown);
    }
}
