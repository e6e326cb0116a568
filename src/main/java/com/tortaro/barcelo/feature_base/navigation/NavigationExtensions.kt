/*
 * Navigates without crashing: any exception from navigate is logged to Crashlytics and swallowed,
 * and the NavDirections overload forwards its action id and arguments.
 */
package com.tortaro.barcelo.feature_base.navigation

import android.os.Bundle

import androidx.navigation.NavController
import androidx.navigation.NavDirections

import com.tortaro.barcelo.util.CrashlyticsUtils

fun NavController.safelyNavigate(resId: Int, args: Bundle? = null) {
    try {
        this.navigate(resId, args)
    } catch (e: Exception) {
        CrashlyticsUtils.logException(e)
    }
}

fun NavController.safelyNavigate(navDirections: NavDirections) {
    this.safelyNavigate(navDirections.actionId, navDirections.arguments)
}
