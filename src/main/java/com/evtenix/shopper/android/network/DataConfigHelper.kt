/*
 * Holds app identity and locale values gathered through its Builder and formats them into the
 * User-Agent, Accept-Language and version strings that the request interceptors send. Both text
 * formatters decompose to NFD and strip every non-ASCII character, falling back to the less
 * processed string and reporting to Crashlytics if a step throws.
 */
package com.evtenix.shopper.android.network

import android.os.Build
import com.google.firebase.crashlytics.FirebaseCrashlytics
import java.text.Normalizer
import java.util.Locale

class DataConfigHelper {
    private lateinit var applicationId: String
    private lateinit var versionName: String
    private var versionCode: Int = 0
    private lateinit var locale: Locale
    lateinit var clientId: String
    lateinit var clientSecret: String

    private constructor()

    constructor(builder: Builder) : this() {
        this.applicationId = builder.applicationId
        this.versionName = builder.versionName
        this.versionCode = builder.versionCode
        // Reading localeFromContext throws UninitializedPropertyAccessException when setLocale was
        // never called, so build fails without a locale, while the other builder fields default to
        // empty strings or zero.
        this.locale = builder.localeFromContext
        this.clientId = builder.clientId
        this.clientSecret = builder.clientSecret
    }

    fun getUserAgent(): String {

        val userAgent = "Cornershopper/" +
                applicationId + " (" +
                versionName +
                ";Android " + Build.VERSION.RELEASE +
                "; " + locale +
                ") " + Build.MANUFACTURER +
                " " + Build.MODEL

        try {
            // NFD splits an accented letter into its base letter plus a combining mark, so the
            // removal below turns "é" into "e" instead of dropping it; characters with no ASCII
            // base vanish entirely.
            val normalized = Normalizer.normalize(userAgent, Normalizer.Form.NFD)
            try {
                return "[^\\x00-\\x7F]".toRegex().replace(normalized, "")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            // Reached only if the regex step throws, and returns decomposed text with any
            // non-ASCII still in it.
            return normalized
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return userAgent
    }

    fun getUserVersion(): String {
        // Only the version code varies here, e.g. 512 gives "platform=android, build=512,
        // app=shoppers", which is already ASCII.
        val userVersion = "platform=android, build=" + this.versionCode + ", app=shoppers"
        try {
            val normalized = Normalizer.normalize(userVersion, Normalizer.Form.NFD)
            try {
                return "[^\\x00-\\x7F]".toRegex().replace(normalized, "")
            } catch (e: Exception) {
                FirebaseCrashlytics.getInstance().recordException(e)
            }
            return normalized
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        return userVersion
    }

    fun getLanguageTag(): String {
        // Cases the language and country by the locale's own rules, e.g. Locale("es", "cl") gives
        // "es-CL"; a locale with no country gives "es-".
        return "${locale.language.lowercase(locale)}-${locale.country.uppercase(locale)}"
    }

    class Builder {
        var applicationId: String = ""
            private set
        var versionCode: Int = 0
            private set
        lateinit var localeFromContext: Locale
            private set
        var clientId = ""
            private set
        var clientSecret = ""
            private set
        var versionName: String = ""
            private set

        fun setApplicationId(applicationId: String): Builder {
            this.applicationId = applicationId
            return this
        }

        fun setVersionName(versionName: String): Builder {
            this.versionName = versionName
            return this
        }

        fun setVersionCode(versionCode: Int): Builder {
            this.versionCode = versionCode
            return this
        }

        fun setLocale(localeFromContext: Locale): Builder {
            this.localeFromContext = localeFromContext
            return this
        }

        fun setClientId(clientId: String): Builder {
            this.clientId = clientId
            return this
        }

        fun setClientSecret(clientSecret: String): Builder {
            this.clientSecret = clientSecret
            return this
        }

        fun build(): DataConfigHelper {
            return DataConfigHelper(this)
        }
    }
}
