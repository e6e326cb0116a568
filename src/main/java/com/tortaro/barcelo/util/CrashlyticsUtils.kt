/*
 * Thin wrappers over Firebase. Breadcrumb logs and non-fatal exceptions go to Crashlytics, and
 * logEvent sends named analytics events through the FirebaseAnalytics instance for the given
 * context; none of the methods return a value.
 */
package com.tortaro.barcelo.util

import android.content.Context
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import com.google.firebase.crashlytics.ktx.crashlytics
import com.google.firebase.ktx.Firebase
import okhttp3.HttpUrl

object CrashlyticsUtils {

    fun logWsCall(wsUrl: HttpUrl) {
        Firebase.crashlytics.log("Call to: $wsUrl")
    }

    fun log(message: String) {
        Firebase.crashlytics.log(message)
    }

    fun logEvent(context: Context, args: Bundle, eventName: String){
        val analytics = FirebaseAnalytics.getInstance(context)
        analytics.logEvent(eventName, args)
    }

    fun logException(e: Exception) {
        Firebase.crashlytics.recordException(e)
    }
}
