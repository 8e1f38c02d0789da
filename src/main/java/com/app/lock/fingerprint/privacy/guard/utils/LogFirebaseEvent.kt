/*
 * Top-level wrappers that send events to Firebase Analytics; logFirebaseScreen reports a
 * screen_view with both screen name and class set to the given string.
 */
package com.app.lock.fingerprint.privacy.guard.utils

import android.os.Bundle

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.analytics.ktx.analytics
import com.google.firebase.analytics.ktx.logEvent
import com.google.firebase.ktx.Firebase

fun logFirebaseEvent(eventName: String, bundle: Bundle? = null) {
    Firebase.analytics.logEvent(eventName, bundle)
}

fun logFirebaseEvent(eventName: String) {
    // Passes a null Bundle, so the event is logged without parameters.
    logFirebaseEvent(eventName, null)
}

fun logFirebaseScreen(screenName: String) {
    Firebase.analytics.logEvent(FirebaseAnalytics.Event.SCREEN_VIEW) {
        param(FirebaseAnalytics.Param.SCREEN_NAME, screenName)
        param(FirebaseAnalytics.Param.SCREEN_CLASS, screenName)
    }
}
