/*
 * Wraps NavController navigation calls so that each move is logged to Crashlytics.
 */
package com.tortaro.barcelo.feature_base.navigation

import androidx.navigation.NavController
import androidx.navigation.NavHostController

import com.tortaro.barcelo.util.CrashlyticsUtils

/**
 * Logging runs after the pop, so the message shows the destination now on top; the Boolean from
 * popBackStack is returned.
 */
fun NavController.onBack(route: String, inclusive: Boolean) = popBackStack(route, inclusive).also {
    CrashlyticsUtils.log("Navigating back to: ${currentDestination?.route}, inclusive: $inclusive")
}

fun NavController.onBack() = popBackStack().also {
    CrashlyticsUtils.log("Navigating back to: ${currentDestination?.route}")
}

fun NavHostController.navigateTo(route: String) {
    CrashlyticsUtils.log("Navigating to: $route")
    this.navigate(route)
}

fun NavController.clearStack() {
    // Pops back to the graph's start destination and keeps it on the stack.
    popBackStack(graph.startDestinationId, false)
}
