/*
 * Small helpers for the ad code: a debug logger that appends tag and message to a given builder, a
 * builder prefixed with the MAX network name, and a trim-and-capitalise formatter. There are also
 * revenue wrappers that forward to package-level functions, and a state type that is loading,
 * loaded with its ads, or failed with a message.
 */
package com.brinedor.proxpurchase

import android.content.ContextWrapper
import android.util.Log
import com.applovin.mediation.MaxAd
import com.google.android.gms.ads.AdValue

object AdsLogger {
    fun log(builder: StringBuilder, tag: String, message: String, logTag: String) {
        // The builder is appended to in place, so reusing one carries earlier text into the next
        // line.
        Log.d(logTag, builder.append(tag).append(message).toString())
    }
}

fun buildInfo(ad: MaxAd, prefix: String) = StringBuilder("$prefix[${ad.networkName}] ")

object TextFormatter {
    fun format(text: String) = text.trim().replaceFirstChar { it.uppercase() }
}

object AdRevenueTracker {
    fun trackAdRevenue(context: ContextWrapper, adValue: AdValue, responseInfo: String, id: String?, name: String?) =
        com.brinedor.proxpurchase.trackAdRevenue(context, adValue, responseInfo, id, name)

    fun trackMaxRevenue(context: ContextWrapper, ad: MaxAd, name: String?) =
        com.brinedor.proxpurchase.trackMaxRevenue(context, ad, name)
}

sealed class AdsManager2State<out T> {
    object Loading : AdsManager2State<Nothing>()
    class Loaded<T>(val ads: T) : AdsManager2State<T>()
    class Failed(val message: String?) : AdsManager2State<Nothing>()
}
