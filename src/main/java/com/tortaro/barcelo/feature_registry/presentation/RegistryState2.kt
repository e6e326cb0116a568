/*
 * Holds a single immutable snapshot of a registry form screen, typed by the registry value T and
 * the sendRequestRequest value K.
 */
package com.tortaro.barcelo.feature_registry.presentation

import android.graphics.Bitmap
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.util.DialogState
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * formFields, signatureFields, isPending and registry have no defaults and must be given. Both
 * navigation events and goToSummary start consumed, so nothing fires until a caller sets them to
 * triggered.
 */
data class RegistryState2<T, K>(
    val formFields: Map<String, FieldState>,
    val signatureFields: Map<String, Bitmap?>,
    val date: FieldState = FieldState(),
    val comment: FieldState = FieldState(),
    val isLoading: Boolean = false,
    val isPending: Boolean,
    val pdf: String? = null,
    val sendRequestRequest: K? = null,
    val forceDetailNavigation: StateEventWithContent<String> = consumed(),
    val forceHomeNavigation: StateEvent = consumed,
    val dialogState: DialogState = DialogState.None,
    val registry: T,
    val shouldSaveChanges: Boolean = true,
    val goToSummary: StateEvent = consumed,
    val requestedMaterials: List<RequestMaterialData> = emptyList()
)
