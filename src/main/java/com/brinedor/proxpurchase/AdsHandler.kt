/*
 * Contract for one ad format: load and show take optional callbacks and return a Boolean, and the
 * on-methods receive each load, show, close and reward event.
 */
package com.brinedor.proxpurchase

import com.google.ads.pro.callback.LoadAdsCallback
import com.google.ads.pro.callback.ShowAdsCallback

abstract class AdsHandler {
    abstract fun load(callback: LoadAdsCallback? = null): Boolean
    abstract fun show(callback: ShowAdsCallback? = null): Boolean
    abstract fun onAdClosed()
    abstract fun onGetReward(amount: Int, type: String)
    abstract fun onLoadFailed(message: String?)
    abstract fun onLoadSuccess()
    abstract fun onShowFailed(message: String?)
    abstract fun onShowSuccess()
}
