/*
 * Models list rows as either a header or a material entry, each keeping the Int id held by the
 * open base class.
 */
package com.tortaro.barcelo.feature_materials.presentation.components

import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialHeader

open class MaterialItem(val id: Int) {
    class Header(val materialHeader: MaterialHeader, id: Int) : MaterialItem(id)
    class Material(val materialData: MaterialData, id: Int) : MaterialItem(id)
}
