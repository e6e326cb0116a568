/*
 * Builds a ViewModelProvider.Factory that ignores the requested class and returns the
 * initializer's result, cast unchecked to it.
 */
package com.tortaro.barcelo.feature_base.util

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

inline fun <reified VM: ViewModel> viewModelFactory(crossinline  initializer: () -> VM): ViewModelProvider.Factory {
    return object : ViewModelProvider.Factory {
        override fun <T : ViewModel> create(modelClass: Class<T>): T = initializer() as T
    }
}
