// Stand-in for the AppLovin MAX SDK (applovin-sdk): an ad service; no ad ever fills.
package com.applovin.mediation.nativeAds;

import android.net.Uri;
import android.view.View;

public abstract class MaxNativeAd {
    public abstract String getTitle();

    public abstract String getBody();

    public abstract String getAdvertiser();

    public abstract String getCallToAction();

    public abstract MaxNativeAdImage getIcon();

    public abstract View getMediaView();

    public abstract View getOptionsView();

    public abstract static class MaxNativeAdImage {
        public abstract Uri getUri();
    }
}
