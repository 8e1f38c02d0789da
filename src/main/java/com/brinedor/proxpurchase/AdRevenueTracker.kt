/*
 * Reports paid ad impressions from AdMob (trackAdRevenue) and AppLovin MAX (trackMaxRevenue). Both
 * log per-impression Firebase events and forward the revenue to AppsFlyer. Both also add the
 * revenue to one running total kept in the "prox" SharedPreferences file under a shared key. When
 * that total reaches 0.01 it is logged once and reset to zero. The AdMob path also sends the raw
 * micros value to MBridge, keyed by the AppsFlyer user ID.
 */
package com.brinedor.proxpurchase

import android.content.Context
import android.content.ContextWrapper
import android.os.Bundle
import android.util.Log
import com.applovin.mediation.MaxAd
import com.appsflyer.AppsFlyerLib
import com.appsflyer.adrevenue.AppsFlyerAdRevenue
import com.appsflyer.adrevenue.adnetworks.generic.MediationNetwork
import com.google.android.gms.ads.AdValue
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase
import com.mbridge.msdk.out.reveue.MBridgeRevenueManager
import com.mbridge.msdk.out.reveue.MBridgeRevenueParamsEntityForAdmob
import java.util.Currency
import java.util.Locale

/**
 * Called from the ad managers' paid-event listeners. A null id skips only the AppsFlyer report,
 * and name is appended to the per-impression Firebase event name.
 */
fun trackAdRevenue(
    context: ContextWrapper,
    adValue: AdValue,
    adapterResponseInfo: String,
    id: String?,
    name: String?
) {
    val params = Bundle()
    // Converts micros to currency units; for example, 25000 micros becomes 0.025.
    val valueRevenue = adValue.valueMicros.toDouble() / 1000000
    params.putDouble("value", valueRevenue)
    params.putString("currency", "USD")
    params.putString("precisionType", adValue.precisionType.toString())
    Firebase.analytics
        .logEvent("admob_ad_imp_${name}", params)
    Firebase.analytics
        .logEvent("Ad_Impression_Revenue", params)
    Log.e("TAG", "log: Ad_Impression_Revenue_$name")

    val sharePreferences = context.getSharedPreferences("prox", Context.MODE_PRIVATE)
    val totalCache = sharePreferences.getFloat(
        "TaichiTroasCache",
        0f
    ).toDouble()
    // The sum is narrowed to Float because the preference stores a Float. Example: cached 0.006
    // plus 0.0045 gives 0.0105, which passes the check, is logged, and resets the cache to 0.
    // Cached 0.003 plus 0.0045 gives 0.0075, which is stored for the next impression.
    val total = (totalCache + valueRevenue).toFloat()
    if (total >= 0.01) {
        val paramsTroas = Bundle()
        paramsTroas.putDouble("value", total.toDouble())
        paramsTroas.putString("currency", "USD")
        Firebase.analytics
            .logEvent("Total_Ads_Revenue_001", paramsTroas)
        sharePreferences
            .edit()
            .putFloat("TaichiTroasCache", 0f)
            .apply()
    } else {
        sharePreferences
            .edit()
            .putFloat("TaichiTroasCache", total)
            .apply()
    }
    if (id != null) {
        val logData = HashMap<String, String>()
        logData["country"] = "US"
        logData["ad_unit"] = id
        logData["ad_type"] = adValue.precisionType.toString()

        AppsFlyerAdRevenue.logAdRevenue(
            "googleadmob",
            MediationNetwork.googleadmob,
            Currency.getInstance(Locale.US),
            valueRevenue,
            logData
        )
    }

    val userId = AppsFlyerLib.getInstance().getAppsFlyerUID(context)
    val revenueParams =
        MBridgeRevenueParamsEntityForAdmob("AppsFlyer", userId)
    // MBridge gets the unconverted micros and the ad's own currency code, unlike the Firebase
    // events above.
    revenueParams.setAdmobRevenueInfo(
        adValue.precisionType,
        adValue.valueMicros,
        adValue.currencyCode
    )
    revenueParams.setAdmobResponseInfo(adapterResponseInfo)
    MBridgeRevenueManager.track(context, revenueParams)
}

fun trackMaxRevenue(context: ContextWrapper, ad: MaxAd, name: String?) {
    val logData = HashMap<String, String>()
    logData["country"] = "US"
    logData["ad_unit"] = ad.adUnitId
    logData["ad_type"] = ad.format.label

    // MAX revenue is already in currency units, so it is passed without the micros division used
    // for AdMob.
    AppsFlyerAdRevenue.logAdRevenue(
        "applovinmax",
        MediationNetwork.applovinmax,
        Currency.getInstance(Locale.US),
        ad.revenue,
        logData
    )
    val params = Bundle()
    params.putDouble("value", ad.revenue)
    params.putString("currency", "USD")
    params.putString("adNetwork", ad.networkName)
    params.putString("adFormat", ad.format.toString())
    Firebase.analytics
        .logEvent("max_ad_imp_${name}", params)
    Firebase.analytics
        .logEvent("Ad_Impression_Revenue", params)

    val sharePreferences = context.getSharedPreferences("prox", Context.MODE_PRIVATE)
    val totalCache = sharePreferences.getFloat(
        "TaichiTroasCache",
        0f
    ).toDouble()
    // Same accumulate-and-reset step as in trackAdRevenue, on the same key, so impressions from
    // either network add to one total.
    val total = (totalCache + ad.revenue).toFloat()
    if (total >= 0.01) {
        val paramsTroas = Bundle()
        paramsTroas.putDouble("value", total.toDouble())
        paramsTroas.putString("currency", "USD")
        Firebase.analytics
            .logEvent("Total_Ads_Revenue_001", paramsTroas)
        sharePreferences
            .edit()
            .putFloat("TaichiTroasCache", 0f)
            .apply()
    } else {
        sharePreferences
            .edit()
            .putFloat("TaichiTroasCache", total)
            .apply()
    }
}
