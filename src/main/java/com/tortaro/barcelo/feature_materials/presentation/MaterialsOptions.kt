package com.tortaro.barcelo.feature_materials.presentation

/**
 * Values of the NAV_OPTION_MATERIALS argument of the materials route.
 */
enum class NavigationOptions {
    SHOW_NEW_MATERIALS
}

/**
 * Filters of the materials list (MaterialsFilter); their names are the values kept in
 * MaterialsState.filterSelected.
 */
enum class FilterBy {
    ALL,
    PENDING_COUNT,
    QUANTITY_ZERO,
    COUNTED,
    COUNTED_MULTIPLE,
    INVISIBLE,
    WITH_EXPIRATION_DATE,
    WITH_PICTURES,
    NEW_MATERIAL
}

/**
 * Orders of the materials list; their names are the values kept in MaterialsState.orderSelected.
 */
enum class OrderBy {
    NAME_A_Z,
    NAME_Z_A,
    MATERIAL_CODE
}
