/*
 * Holds one immutable snapshot of the registry screen's state. That covers form and signature
 * fields, loading and dialog flags, and pending request data. It also holds one-shot events, which
 * start as consumed so nothing fires until a new state sets them triggered.
 */
package com.tortaro.barcelo.feature_registry.presentation

import android.graphics.Bitmap
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.model.inventory.SendInventoryRequest
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.util.DialogState
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * Callers must pass formFields, signatureFields and isPending, since they have no defaults.
 * isLoading starts true, so a fresh state reads as loading until a later state sets it false.
 */
data class RegistryState(
    val formFields: Map<String, FieldState>,
    val signatureFields: Map<String, Bitmap?>,
    val date: FieldState = FieldState(),
    val comment: FieldState = FieldState(),

    val isLoading: Boolean = true,
    val isPending: Boolean,
    val showErrorDialog: Boolean = false,
    val errorMessage: String = "",
    val pdf: String? = null,

    val deviceIsNotOwnerEvent: StateEvent = consumed,

    val sendInventoryRequest: SendInventoryRequest? = null,

    val showSummaryDialog: Boolean = false,

    val showRegistrySentResponseDialog: StateEventWithContent<String> = consumed(),

    val newMaterialList: List<MaterialData> = emptyList(),

    val forceDetailNavigation: StateEventWithContent<InventoryRegistry> = consumed(),

    val dialogState: DialogState = DialogState.None
)
