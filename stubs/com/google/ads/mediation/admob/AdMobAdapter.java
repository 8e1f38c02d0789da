// Stand-in for the Google Mobile Ads SDK (play-services-ads): an ad service; no ad ever fills.
package com.google.ads.mediation.admob;

public final class AdMobAdapter {
    private AdMobAdapter() {}
}
