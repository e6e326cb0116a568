package com.tortaro.barcelo.feature_materials.domain.model

/**
 * Interface para los materiales que además tienen categoría.
 */
interface RequestMaterialDataType : MaterialDataType {
    /**
     * Nullable, so a material may have no category at all.
     */
    val category: String?
}
