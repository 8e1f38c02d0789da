// Stand-in for the AppLovin MAX SDK (applovin-sdk): an ad service; no ad ever fills.
package com.applovin.mediation.ads;

import android.content.Context;
import com.applovin.mediation.MaxAdListener;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;
public class MaxAppOpenAd {
    private final String adUnitId;
    private MaxAdListener listener;

    public MaxAppOpenAd(String adUnitId, Context context) { this.adUnitId = adUnitId; }

    public void setRevenueListener(MaxAdRevenueListener listener) {}

    public void setListener(MaxAdListener listener) { this.listener = listener; }

    public void loadAd() {
        MaxError.failLater(listener, adUnitId);
    }

    /**
     * Always false here; in the SDK it turns true once an ad has loaded.
     */
    public boolean isReady() { return false; }

    public void showAd() {}

    public void destroy() {}
}
