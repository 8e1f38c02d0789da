/*
 * Chooses the app language, stores it in Hawk under SELECTED_LANGUAGE, and applies it to both the
 * JVM default Locale and the given Context's resources. loadLanguage picks the code: the saved
 * one, else the first listed language matching the system language, else "en". It then hands that
 * code to setLocale, which saves and applies it.
 */
package com.app.lock.fingerprint.privacy.guard.utils

import android.content.Context
import com.app.lock.fingerprint.privacy.guard.model.Language
import com.orhanobut.hawk.Hawk
import java.util.Locale

object LocaleHelper {

    const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    fun setLocale(context: Context, language: String) {
        saveLanguage(language)
        // "zh-CN" and "zh-TW" map to Locale constants that carry a country, while any other code
        // is passed to Locale(language) as a bare language.
        val locale = when (language) {
            "zh-CN" -> {
                Locale.SIMPLIFIED_CHINESE
            }
            "zh-TW" -> {
                Locale.TRADITIONAL_CHINESE
            }
            else -> {
                Locale(language)
            }
        }
        Locale.setDefault(locale)
        val resources = context.resources
        val configuration = resources.configuration
        configuration.locale = locale
        resources.updateConfiguration(configuration, resources.displayMetrics)
    }

    @JvmStatic
    fun loadLanguage(context: Context) {
        val language: String = if (!Hawk.contains(SELECTED_LANGUAGE)) {
            Language.listLanguages.firstOrNull { code ->
                Locale.getDefault().language == code.code
            }?.code ?: "en"
        } else {
            Hawk.get<String?>(SELECTED_LANGUAGE) ?: "en"
        }
        setLocale(context, language)
    }

    private fun saveLanguage(language: String) {
        Hawk.put(SELECTED_LANGUAGE, language)
    }

}
