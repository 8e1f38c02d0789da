/*
 * Logs named Firebase Analytics events, with or without a Bundle of parameters, passing straight
 * through to logEvent.
 */
package com.app.lock.fingerprint.privacy.guard.utils

import android.os.Bundle

import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.ktx.Firebase

object Tracking {

    @JvmStatic
    fun log(eventName: String) {
        Firebase.analytics.logEvent(eventName, null)
    }

    @JvmStatic
    fun log(eventName: String, bundle: Bundle? = null) {
        Firebase.analytics.logEvent(eventName, bundle)
    }

}
