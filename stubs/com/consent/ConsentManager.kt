// Stand-in for the consent service (UMP consent form): no form is shown; answers come from the stored IAB consent values.
package com.consent

import android.app.Activity
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.preference.PreferenceManager

class ConsentManager(private val activity: Activity) {
    private fun prefs(context: Context) = PreferenceManager.getDefaultSharedPreferences(context)

    fun isGDPR(context: Context) = prefs(context).getInt(GDPR_APPLIES, 0) == 1

    fun canShowAds(context: Context) =
        !isGDPR(context) || prefs(context).getString(PURPOSE_CONSENTS, "").orEmpty().startsWith("1")

    fun reset() = prefs(activity).edit().remove(GDPR_APPLIES).remove(PURPOSE_CONSENTS).apply()

    fun request(onDone: (Boolean) -> Unit) {
        Handler(Looper.getMainLooper()).post { onDone(canShowAds(activity)) }
    }

    companion object {
        private const val GDPR_APPLIES = "IABTCF_gdprApplies"
        private const val PURPOSE_CONSENTS = "IABTCF_PurposeConsents"
    }
}
