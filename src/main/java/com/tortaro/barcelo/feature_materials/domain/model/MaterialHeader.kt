package com.tortaro.barcelo.feature_materials.domain.model

/**
 * title is always required, while subtitle may be null (the default).
 */
data class MaterialHeader(
    val title:String,
    val subtitle:String? = null
    )
