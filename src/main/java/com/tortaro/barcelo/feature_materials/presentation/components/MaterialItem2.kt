package com.tortaro.barcelo.feature_materials.presentation.components

import com.tortaro.barcelo.feature_materials.domain.model.MaterialHeader

/**
 * Same header and entry split as MaterialItem, but an entry holds a material of any type T.
 */
open class MaterialItem2(val id: Int) {
    class Header(val materialHeader: MaterialHeader, id: Int) : MaterialItem2(id)
    class Material<T>(val material: T, id: Int) : MaterialItem2(id)
}
