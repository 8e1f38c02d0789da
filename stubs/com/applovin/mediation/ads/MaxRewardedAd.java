// Stand-in for the AppLovin MAX SDK (applovin-sdk): an ad service; no ad ever fills.
package com.applovin.mediation.ads;

import android.app.Activity;
import com.applovin.mediation.MaxRewardedAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
import java.util.HashMap;
import java.util.Map;

public class MaxRewardedAd {
    private static final Map<String, MaxRewardedAd> INSTANCES = new HashMap<>();
    private final String adUnitId;
    private MaxRewardedAdListener listener;

    private MaxRewardedAd(String adUnitId) { this.adUnitId = adUnitId; }

    public static synchronized MaxRewardedAd getInstance(String adUnitId, Activity activity) {
        MaxRewardedAd ad = INSTANCES.get(adUnitId);
        if (ad == null) INSTANCES.put(adUnitId, ad = new MaxRewardedAd(adUnitId));
        return ad;
    }

    public void setRevenueListener(MaxAdRevenueListener listener) {}

    public void setListener(MaxRewardedAdListener listener) { this.listener = listener; }

    public void loadAd() {
        MaxError.failLater(listener, adUnitId);
    }

    /**
     * Fixed at false, so showAd never has an ad; the SDK reports true once a load succeeds.
     */
    public boolean isReady() { return false; }

    public void showAd() {}
}
