/*
 * Wraps Firebase Remote Config: fetchRemoteConfig fetches and activates values and then calls
 * onComplete, and getCMP parses the "CMP" string as JSON into a CMPModel.
 */
package com.app.lock.fingerprint.privacy.guard.utils

import com.app.lock.fingerprint.privacy.guard.model.cmp.CMPModel
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import com.google.firebase.remoteconfig.ktx.remoteConfigSettings
import com.google.gson.Gson

class RemoteConfigManager {

    private val remoteConfig = FirebaseRemoteConfig.getInstance()

    fun fetchRemoteConfig(
        onComplete: () -> Unit
    ) {
        val configSettings = remoteConfigSettings {
            minimumFetchIntervalInSeconds = 0
        }
        remoteConfig.setConfigSettingsAsync(configSettings)

        // onComplete runs on both success and failure, since the listener never checks the task
        // result.
        remoteConfig.fetchAndActivate().addOnCompleteListener {
            onComplete()
        }
    }

    fun getCMP(): CMPModel {
        val cmp = remoteConfig.getString("CMP")
        return try {
            // An empty or malformed string yields the default CMPModel with both flags false.
            Gson().fromJson(cmp, CMPModel::class.java) ?: CMPModel()
        } catch (e: Exception) {
            e.printStackTrace()
            CMPModel()
        }
    }

}
