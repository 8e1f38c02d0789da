/*
 * Fetches and activates Firebase Remote Config, then parses the string under key into an Ads
 * config with Gson. The completion listener also runs after a failed fetch. Both callbacks run,
 * onResult first, only when parsing gives a non-null result.
 */
package com.brinedor.proxpurchase

import android.content.Context
import com.google.ads.pro.cache.Ads
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.gson.Gson

class RemoteAdsConfig private constructor() {
    fun getAds(context: Context, onResult: (Ads?) -> Unit, onFetchComplete: (Ads) -> Unit) {
        val remoteConfig = FirebaseRemoteConfig.getInstance()
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            val ads = runCatching { Gson().fromJson(remoteConfig.getString(key), Ads::class.java) }.getOrNull()
            if (ads != null) {
                onResult(ads)
                onFetchComplete(ads)
            }
        }
    }

    companion object {
        var key = ""
        val instance = RemoteAdsConfig()
    }
}
