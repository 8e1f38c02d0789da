/*
 * Reads the bundled ads_config.json asset with Gson and hands the result to onResult
 * synchronously; a missing file or malformed JSON gives null instead of throwing.
 */
package com.brinedor.proxpurchase

import android.content.Context
import com.google.ads.pro.cache.Ads
import com.google.gson.Gson

class LocalAdsConfig private constructor() {
    fun getAds(context: Context, onResult: (Ads?) -> Unit) {
        onResult(runCatching {
            context.assets.open(FILE).bufferedReader().use { Gson().fromJson(it, Ads::class.java) }
        }.getOrNull())
    }

    companion object {
        const val FILE = "ads_config.json"
        val instance = LocalAdsConfig()
    }
}
