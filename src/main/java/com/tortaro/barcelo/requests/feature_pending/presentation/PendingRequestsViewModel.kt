/*
 * Supplies a registries screen with request data: it loads the current center's requests, shows a
 * summary dialog for a selected request, and deletes requests. Each network call runs in
 * viewModelScope on the injected dispatcher and reports failures through the inherited error
 * dialog. A successful load replaces registryItems in the shared mState, and a successful deletion
 * filters the deleted id out of that list. The isPending flag is supplied at creation through the
 * assisted factory and passed to the base class.
 */
package com.tortaro.barcelo.requests.feature_pending.presentation

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.feature_pending.presentation.RegistriesViewModel
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.RequestRegistryUseCases
import com.tortaro.barcelo.util.CrashlyticsUtils
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Util
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

@HiltViewModel(assistedFactory = PendingRequestsViewModelFactory::class)
class PendingRequestsViewModel @AssistedInject constructor(
    private val requestRegistryUseCases: RequestRegistryUseCases,
    @Assisted isPending: Boolean,
    private val dispatcher: CoroutineDispatcher,
    @ApplicationContext
    private val context: Context
) :
    RegistriesViewModel(isPending) {

    /**
     * Returns the launched Job so callers can track or cancel the load.
     */
    override fun getRegistries(): Job =
        viewModelScope.launch(context = dispatcher) {
            // The loading flag is set before the call and cleared in finally, so it is reset after
            // success or any exception.
            setIsLoading(true)

            try {
                val registries = requestRegistryUseCases.getRequests(
                    codeCenter = UserProperties.codeCenter
                )

                // A null body becomes an empty list, so the screen shows no items instead of
                // keeping the previous ones.
                mState.update { it.copy(registryItems = registries.body.orEmpty()) }

            } catch (e: Exception) {
                // Every exception from the lookup ends here and is shown only as a dialog; unlike
                // a failed deletion, it is not sent to Crashlytics.
                showErrorDialog(
                    message = Util.context.getString(com.tortaro.barcelo.core.R.string.error_get_requests)
                )
            } finally {
                setIsLoading(false)
            }
        }

    override fun onRegistrySelected(
        codeCenter: String,
        codeStore: String,
        thirdCode: String
    ) {
        viewModelScope.launch(dispatcher) {
            // The thirdCode argument is passed as codeStockType.
            val registry = requestRegistryUseCases.getRegistry(
                codeCenter = codeCenter,
                codeStore = codeStore,
                codeStockType = thirdCode
            ).body

            // Only a body of type RequestRegistry opens the summary; a null body or any other type
            // shows the error dialog.
            if (registry is RequestRegistry) {
                // Both buttons only close the dialog, so the summary is for viewing only.
                setDialogState(
                    DialogState.RequestRegistrySummaryDialog(
                        dialogTitle = context.getString(com.tortaro.barcelo.core.R.string.title_send_request_summary),
                        primaryButtonText = context.getString(com.tortaro.barcelo.core.R.string.button_accept_confirmation),
                        onClickPrimary = ::resetDialog,
                        secondaryButtonText = context.getString(com.tortaro.barcelo.core.R.string.cancel),
                        onClickSecondary = ::resetDialog,
                        requestRegistry = registry
                    )
                )
            } else {
                showErrorDialog(
                    message = Util.context.getString(com.tortaro.barcelo.core.R.string.error_getting_request)
                )
            }
        }
    }

    /**
     * Deletion waits for confirmation: this only opens the dialog, and the request is removed when
     * the primary button is pressed.
     */
    override fun onDeleteRegistry(registry: RegistryItem) {
        setDialogState(
            DialogState.DeleteRegistryDialogState(
                dialogTitle = Util.context.getString(com.tortaro.barcelo.core.R.string.title_dialog_confirmation),
                primaryButtonText = Util.context.getString(com.tortaro.barcelo.core.R.string.button_accept_confirmation),
                onClickPrimary = {
                    performRegistryDeletion(registry.id)
                    resetDialog()
                },
                secondaryButtonText = Util.context.getString(com.tortaro.barcelo.core.R.string.cancel),
                onClickSecondary = ::resetDialog,
                registryItem = registry
            )
        )
    }

    /**
     * This overload deletes at once, with no confirmation, and uses only id; the other keys are
     * ignored.
     */
    override fun onDeleteRegistry(
        id: String,
        uuid: String,
        codeCenter: String,
        codeWarehouse: String,
        codeStockType: String
    ) {
        performRegistryDeletion(id = id)
    }

    private fun performRegistryDeletion(id: String) {
        // The flag is set before launching, on the caller's thread, so loading shows before the
        // coroutine starts.
        setIsLoading(true)
        viewModelScope.launch(context = dispatcher) {
            try {
                val response = requestRegistryUseCases.deleteRequest(id)

                // An errorCode of 0 means success; any other code leaves the list unchanged and
                // shows the deletion error.
                if (response.errorCode == 0) {
                    // Drop the deleted request from the current list
                    mState.update {
                        // Every item with that id is removed; for example, ids [a, b, a] with a
                        // deleted become [b].
                        it.copy(registryItems = state.value.registryItems.filter { item -> item.id != id })
                    }
                } else {
                    showErrorDialog(
                        message = Util.context.getString(com.tortaro.barcelo.core.R.string.error_deleting_request)
                    )
                }
            } catch (e: Exception) {
                // Unexpected exceptions are logged to Crashlytics before a generic error is shown.
                CrashlyticsUtils.logException(e)

                showErrorDialog(
                    message = Util.context.getString(com.tortaro.barcelo.core.R.string.error)
                )
            } finally {
                setIsLoading(false)
            }
        }
    }
}
