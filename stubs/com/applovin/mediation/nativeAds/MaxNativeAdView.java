// Stand-in for the AppLovin MAX SDK (applovin-sdk): an ad service; no ad ever fills.
package com.applovin.mediation.nativeAds;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * Only hosts the binder's main view and finds its parts by binder ids; nothing fills them with
 * content.
 */
public class MaxNativeAdView extends FrameLayout {
    private final MaxNativeAdViewBinder binder;

    public MaxNativeAdView(MaxNativeAdViewBinder binder, Context context) {
        super(context);
        this.binder = binder;
        addView(binder.mainView);
    }

    public TextView getTitleTextView() { return findViewById(binder.titleId); }

    public TextView getBodyTextView() { return findViewById(binder.bodyId); }

    public TextView getAdvertiserTextView() { return findViewById(binder.advertiserId); }

    public ImageView getIconImageView() { return findViewById(binder.iconId); }

    public ViewGroup getMediaContentViewGroup() { return findViewById(binder.mediaId); }

    public ViewGroup getOptionsContentViewGroup() { return findViewById(binder.optionsId); }

    public Button getCallToActionButton() { return findViewById(binder.callToActionId); }
}
