/*
 * Show-lifecycle listener, reward grants included, whose methods all default to no-ops.
 */
package com.google.ads.pro.callback

abstract class ShowAdsCallback {
    open fun onShowSuccess() {}
    open fun onShowFailed(message: String?) {}
    open fun onAdClosed() {}
    open fun onGetReward(amount: Int, type: String) {}
}
