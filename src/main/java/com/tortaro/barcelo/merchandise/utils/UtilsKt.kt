/*
 * Extension functions for views: two color a MaterialButton as a pass or fail selection or reset
 * it, and two show or hide the soft keyboard through the system InputMethodManager.
 */
@file:JvmName("UtilsKt")

package com.tortaro.barcelo.merchandise.utils

import android.content.Context
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.view.inputmethod.InputMethodManager.SHOW_IMPLICIT
import androidx.core.content.ContextCompat
import com.google.android.material.button.MaterialButton
import com.tortaro.barcelo.merchandise.R

fun MaterialButton.check(isOk: Boolean) {
    // Both outcomes mark the button selected; only the background color tells OK (green) from not
    // OK (red).
    isSelected = true

    if (isOk) {
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.colorGreen))
    } else {
        this.setBackgroundColor(ContextCompat.getColor(context, R.color.colorRed))
    }
}

fun MaterialButton.uncheck() {
    isSelected = false
    this.setBackgroundColor(ContextCompat.getColor(context, R.color.colorSearchView))
}

/**
 * Show keyboard and focus on view
 */
fun View.showKeyboard() {
    // Focus comes first so the view the keyboard is shown for is the focused one; SHOW_IMPLICIT
    // requests a non-forced show.
    this.requestFocus()
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    imm.showSoftInput(this, SHOW_IMPLICIT)
}

/**
 * Hide keyboard of view
 */
fun View.hideKeyboard() {
    val imm = context.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
    // Uses the view's window token, so the view must be attached to a window for the hide to
    // apply.
    imm.hideSoftInputFromWindow(this.windowToken, 0)
}
