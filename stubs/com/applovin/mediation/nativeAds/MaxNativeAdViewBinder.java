// Stand-in for the AppLovin MAX SDK (applovin-sdk): an ad service; no ad ever fills.
package com.applovin.mediation.nativeAds;

import android.view.View;

/**
 * Setters write into the one binder build() hands back; unlike the SDK, no layout-resource-id
 * Builder exists.
 */
public class MaxNativeAdViewBinder {
    final View mainView;
    int titleId, bodyId, advertiserId, iconId, mediaId, optionsId, callToActionId;

    private MaxNativeAdViewBinder(View mainView) { this.mainView = mainView; }

    public static class Builder {
        private final MaxNativeAdViewBinder b;

        public Builder(View mainView) { b = new MaxNativeAdViewBinder(mainView); }

        public Builder setTitleTextViewId(int id) { b.titleId = id; return this; }

        public Builder setBodyTextViewId(int id) { b.bodyId = id; return this; }

        public Builder setAdvertiserTextViewId(int id) { b.advertiserId = id; return this; }

        public Builder setIconImageViewId(int id) { b.iconId = id; return this; }

        public Builder setMediaContentViewGroupId(int id) { b.mediaId = id; return this; }

        public Builder setOptionsContentViewGroupId(int id) { b.optionsId = id; return this; }

        public Builder setCallToActionButtonId(int id) { b.callToActionId = id; return this; }

        public MaxNativeAdViewBinder build() { return b; }
    }
}
