/*
 * Holds one immutable snapshot of the materials screen: the loaded and filtered material lists,
 * the current material's details, filter and sort choices, category selections and pending
 * one-shot events. Callers change it through the data class copy, so each update yields a new
 * value that is compared field by field. T is the material item type and K the type of the
 * required registry value.
 */
package com.tortaro.barcelo.feature_materials.presentation

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_categories.domain.model.Category
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity
import com.tortaro.barcelo.feature_materials.domain.model.MaterialHeader
import com.tortaro.barcelo.feature_materials.domain.model.OrderMaterialGroup
import com.tortaro.barcelo.feature_materials.domain.model.Rating
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.util.DialogState
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * Only orderMaterialGroup and registry lack defaults, so every construction must pass them. Kotlin
 * evaluates default expressions on each call, so selectedTab reads UserProperties.filterCode
 * whenever a state is built without it. Every StateEvent and StateEventWithContent field starts as
 * consumed, so a fresh state fires nothing. That library's pattern is to copy in a triggered value
 * and reset it to consumed once handled. categoriesRoute starts as three empty strings.
 */
data class MaterialsState<T, K>(
    val orderMaterialGroup: Map<Int, OrderMaterialGroup>,
    val selectedTab: Int = UserProperties.filterCode,
    val materialList: List<T> = emptyList(),
    val materialListFiltered: List<T> = emptyList(),
    val query: FieldState = FieldState(""),
    val currentMaterial: T? = null,
    val currentMaterialQuantities: List<MaterialDataQuantity> = emptyList(),
    val currentMaterialLocations: List<T> = emptyList(),
    val quantityField: String = "",
    val expirationField: String = "",
    val switchChecked: Boolean = false,
    val showSnackbarEvent: StateEventWithContent<String> = consumed(),
    val showCountSnackbarEvent: StateEventWithContent<String> = consumed(),
    val showRatingsDialog: List<Rating> = emptyList(),
    val isLoading: Boolean = false,
    val updateMaterial: StateEvent = consumed,
    val updateCountMaterial: StateEvent = consumed,
    val collapsedGroupArticlesHeaders: List<MaterialHeader> = emptyList(),
    val collapsedLocationHeaders: List<MaterialHeader> = emptyList(),
    val filterSelected: String = "ALL",
    val orderSelected: String = "NAME_A_Z",
    val dataLoadedEvent: StateEvent = consumed,
    val lastSync: Int = 0,
    val isUpdatingMaterials: Boolean = false,
    val showLastSyncTimeDialogEvent: StateEventWithContent<String> = consumed(),
    val registry: K,
    val newMaterialList: List<T> = emptyList(),
    val goBackEvent: StateEvent = consumed,
    val orderMaterialGroupLists: Map<Int, List<T>> = emptyMap(),
    val dialogState: DialogState = DialogState.None,
    val requestedMaterials: List<T> = emptyList(),
    val currentMaterialQuantitiesEvent: StateEvent = consumed,
    val showQuantitiesList: Boolean = true,
    val showFilters: Boolean = false,
    val categoryList: List<Category> = emptyList(),
    val categorySelected: String = "",
    val familyList: List<Category> = emptyList(),
    val familySelected: String = "",
    val groupList: List<Category> = emptyList(),
    val groupSelected: String = "",
    val categoriesRoute: List<String> = listOf("","",""),
    val updateMaterial2: StateEventWithContent<T> = consumed(),
    val removeImagesEvent: StateEvent = consumed
)
