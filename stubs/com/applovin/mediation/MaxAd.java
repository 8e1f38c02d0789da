// Stand-in for the AppLovin MAX SDK (applovin-sdk): an ad service; no ad ever fills.
package com.applovin.mediation;

import com.applovin.mediation.nativeAds.MaxNativeAd;

public interface MaxAd {
    String getAdUnitId();

    MaxAdFormat getFormat();

    double getRevenue();

    String getNetworkName();

    MaxNativeAd getNativeAd();
}
