// Stand-in for the AppLovin MAX SDK (applovin-sdk): an ad service; no ad ever fills.
package com.applovin.mediation;

public interface MaxAdViewAdListener extends MaxAdListener {
    void onAdExpanded(MaxAd ad);

    void onAdCollapsed(MaxAd ad);
}
