/*
 * Describes the registry list screen as one immutable snapshot; one-shot events such as snackbar
 * text, error dialogs and the not-owner notice start consumed, so nothing fires until a copy sets
 * them triggered.
 */
package com.tortaro.barcelo.feature_pending.presentation

import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.util.DialogState
import de.palm.composestateevents.StateEvent
import de.palm.composestateevents.StateEventWithContent
import de.palm.composestateevents.consumed

/**
 * With these defaults, a fresh state shows loading with an empty list and no dialog.
 */
data class RegistriesListState(
    val registryItems: List<RegistryItem> = emptyList(),
    val isLoading: Boolean = true,
    val isPending: Boolean = false,
    val showSnackbarEvent: StateEventWithContent<String> = consumed(),
    val noRegistriesFoundEvent: StateEvent = consumed,
    val showErrorDialogEvent: StateEventWithContent<String> = consumed(),
    val deviceIsNotOwnerEvent: StateEventWithContent<String> = consumed(),
    val onUseRegistryEvent: StateEvent = consumed,
    val dialogState: DialogState = DialogState.None
)
