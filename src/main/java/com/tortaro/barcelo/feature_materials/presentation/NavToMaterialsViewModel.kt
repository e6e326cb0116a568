package com.tortaro.barcelo.feature_materials.presentation

import androidx.lifecycle.ViewModel

/**
 * Carries the registry whose materials are opened next; it stays null until assigned.
 */
class NavToMaterialsViewModel<T> : ViewModel() {
    var registry: T? = null
}
