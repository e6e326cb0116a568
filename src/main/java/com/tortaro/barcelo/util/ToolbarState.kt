/*
 * Bundles a toolbar's title, its menu icons and its click callbacks into one mutable value.
 */
package com.tortaro.barcelo.util

import com.tortaro.barcelo.feature_base.domain.model.MenuEnum

/**
 * Each callback defaults to an empty lambda, so an unset handler does nothing when invoked.
 */
data class ToolbarState(
    var title: String = "",
    var icons: List<MenuEnum> = emptyList(),
    var onClickBack: () -> Unit = {},
    var onClickFilter: () -> Unit = {},
    var onClickIncidences: () -> Unit = {},
    var onClickBinTraceability: () -> Unit = {},
    var onClickComment: () -> Unit = {},
    var onClickSend: () -> Unit = {},
    var onClickEmail: () -> Unit = {},
    var onClickSync: () -> Unit = {},
    var onClickRatings: () -> Unit = {},
)
