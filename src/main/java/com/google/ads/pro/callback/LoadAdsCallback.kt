/*
 * Load-result listener whose methods default to no-ops, so callers override only what they need.
 */
package com.google.ads.pro.callback

abstract class LoadAdsCallback {
    open fun onLoadSuccess() {}
    open fun onLoadFailed(message: String?) {}
}
