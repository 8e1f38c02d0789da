// Stand-in for the AppLovin MAX SDK (applovin-sdk): an ad service; no ad ever fills.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import com.applovin.mediation.MaxAd;
import com.applovin.mediation.MaxAdRevenueListener;
import com.applovin.mediation.MaxError;

public class MaxNativeAdLoader {
    private final String adUnitId;
    private MaxNativeAdListener listener;

    public MaxNativeAdLoader(String adUnitId, Context context) { this.adUnitId = adUnitId; }

    public void setRevenueListener(MaxAdRevenueListener listener) {}

    public void setNativeAdListener(MaxNativeAdListener listener) { this.listener = listener; }

    /**
     * adView is ignored; the SDK would render a loaded ad into it.
     */
    public void loadAd(MaxNativeAdView adView) {
        new Handler(Looper.getMainLooper()).post(() -> {
            if (listener != null) listener.onNativeAdLoadFailed(adUnitId, new MaxError(MaxError.NO_FILL, "No Fill"));
        });
    }

    public void destroy(MaxAd nativeAd) {}

    public void destroy() {}
}
