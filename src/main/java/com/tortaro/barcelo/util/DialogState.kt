/*
 * Models every dialog the UI can show as one sealed hierarchy, so a single value describes both
 * whether a dialog is open and what it contains. The two-option dialogs share
 * TwoOptionsDialogState, which holds the title, the composable body, the button labels and the
 * click callbacks. Each subclass adds one payload: step texts with a warehouse, a text, a request
 * or inventory registry, or a registry item. Each subclass has its own copyWith function that
 * rebuilds that subclass with any field replaced. InfoDialogState and InfoDialogStateWithContent
 * are single-button data classes, and None stands for no dialog.
 */
package com.tortaro.barcelo.util

import androidx.compose.runtime.Composable
import com.tortaro.barcelo.feature_pending.domain.model.RegistryItem
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.feature_stores.domain.model.Warehouse

/**
 * Being sealed, a `when` over DialogState can be exhaustive without an else branch, but only once
 * it covers every subclass declared here, including None and the open TwoOptionsDialogState
 * itself.
 */
sealed class DialogState {

    /**
     * The class is open and not a data class, so equality is by reference and each copy is unequal
     * to its source. Both primaryButtonText and primaryButtonContent are nullable and may both be
     * null; nothing here requires exactly one of them. The constructor takes secondaryButtonText
     * before onClickPrimary, while every subclass takes onClickPrimary first, so positional calls
     * must follow each class's own order.
     */
    open class TwoOptionsDialogState(
        val dialogTitle: String,
        val content: @Composable (() -> Unit) = {},
        val primaryButtonText: String? = null,
        val primaryButtonContent: (@Composable (() -> Unit))? = null,
        val secondaryButtonText: String,
        val onClickPrimary: () -> Unit,
        val onClickSecondary: () -> Unit,
        val onDismiss: () -> Unit = {}
    ) : DialogState() {

        // Every parameter defaults to the current value, so a call such as copy(dialogTitle = "x")
        // changes only the title. It always builds a base TwoOptionsDialogState, even when called
        // on a subclass. Calling copy on a StepsDialogState therefore returns a plain two-option
        // state with no steps or store, which no longer matches a StepsDialogState branch in a
        // `when`. Use the subclass's own copyWith function to keep the subtype.
        open fun copy(
            dialogTitle: String = this.dialogTitle,
            content: @Composable (() -> Unit) = this.content,
            primaryButtonText: String? = this.primaryButtonText,
            primaryButtonContent: (@Composable (() -> Unit))? = this.primaryButtonContent,
            secondaryButtonText: String = this.secondaryButtonText,
            onClickPrimary: (() -> Unit) = this.onClickPrimary,
            onClickSecondary: (() -> Unit) = this.onClickSecondary,
            onDismiss: () -> Unit = this.onDismiss
        ): TwoOptionsDialogState {
            // The arguments are positional and follow the base constructor's order, with
            // secondaryButtonText before onClickPrimary.
            return TwoOptionsDialogState(
                dialogTitle,
                content,
                primaryButtonText,
                primaryButtonContent,
                secondaryButtonText,
                onClickPrimary,
                onClickSecondary,
                onDismiss
            )
        }
    }


    /**
     * The parameters without val are only forwarded to the base class, so they are read back
     * through the inherited properties. Only steps and store are new fields. The steps list is
     * stored by reference as given.
     */
    class StepsDialogState(
        dialogTitle: String,
        content: @Composable (() -> Unit) = {},
        primaryButtonText: String? = null,
        primaryButtonContent: (@Composable (() -> Unit))? = null,
        onClickPrimary: () -> Unit,
        secondaryButtonText: String,
        onClickSecondary: () -> Unit,
        onDismiss: () -> Unit = {},
        val steps: List<String>,
        val store: Warehouse,
    ) : TwoOptionsDialogState(
        dialogTitle,
        content,
        primaryButtonText,
        primaryButtonContent,
        secondaryButtonText,
        onClickPrimary,
        onClickSecondary,
        onDismiss
    ) {

        // Defaults come from the inherited properties plus steps and store. Name the arguments,
        // because several parameters share the type () -> Unit and a positional slip would swap
        // callbacks without any compile error.
        fun copyWithSteps(
            dialogTitle: String = this.dialogTitle,
            content: @Composable (() -> Unit) = this.content,
            primaryButtonText: String? = this.primaryButtonText,
            primaryButtonContent: (@Composable (() -> Unit))? = this.primaryButtonContent,
            secondaryButtonText: String = this.secondaryButtonText,
            onClickPrimary: (() -> Unit) = this.onClickPrimary,
            onClickSecondary: (() -> Unit) = this.onClickSecondary,
            onDismiss: () -> Unit = this.onDismiss,
            steps: List<String> = this.steps,
            store: Warehouse = this.store
        ): StepsDialogState {
            // This call must follow the StepsDialogState constructor order, which puts
            // onClickPrimary before secondaryButtonText. That is the reverse of the parameter
            // order of copyWithSteps just above.
            return StepsDialogState(
                dialogTitle,
                content,
                primaryButtonText,
                primaryButtonContent,
                onClickPrimary,
                secondaryButtonText,
                onClickSecondary,
                onDismiss,
                steps,
                store
            )
        }
    }

    /**
     * Adds a single text field, kept apart from the composable content inherited from the base
     * class.
     */
    class TextDialogState(
        dialogTitle: String,
        content: @Composable (() -> Unit) = {},
        primaryButtonText: String? = null,
        primaryButtonContent: (@Composable (() -> Unit))? = null,
        onClickPrimary: () -> Unit,
        secondaryButtonText: String,
        onClickSecondary: () -> Unit,
        onDismiss: () -> Unit = {},
        val text: String,
    ) : TwoOptionsDialogState(
        dialogTitle,
        content,
        primaryButtonText,
        primaryButtonContent,
        secondaryButtonText,
        onClickPrimary,
        onClickSecondary,
        onDismiss
    ) {

        // Rebuilds a TextDialogState, so the text and the subtype survive a change to any shared
        // field, which base copy would drop.
        fun copyWithText(
            dialogTitle: String = this.dialogTitle,
            content: @Composable (() -> Unit) = this.content,
            primaryButtonText: String? = this.primaryButtonText,
            primaryButtonContent: (@Composable (() -> Unit))? = this.primaryButtonContent,
            secondaryButtonText: String = this.secondaryButtonText,
            onClickPrimary: (() -> Unit) = this.onClickPrimary,
            onClickSecondary: (() -> Unit) = this.onClickSecondary,
            onDismiss: () -> Unit = this.onDismiss,
            text: String = this.text
        ): TextDialogState {
            return TextDialogState(
                dialogTitle,
                content,
                primaryButtonText,
                primaryButtonContent,
                onClickPrimary,
                secondaryButtonText,
                onClickSecondary,
                onDismiss,
                text
            )
        }
    }

    /**
     * Carries the RequestRegistry that the dialog summarizes.
     */
    class RequestRegistrySummaryDialog(
        dialogTitle: String,
        content: @Composable (() -> Unit) = {},
        primaryButtonText: String? = null,
        primaryButtonContent: (@Composable (() -> Unit))? = null,
        onClickPrimary: () -> Unit,
        secondaryButtonText: String,
        onClickSecondary: () -> Unit,
        onDismiss: () -> Unit = {},
        val requestRegistry: RequestRegistry
    ) : TwoOptionsDialogState(
        dialogTitle,
        content,
        primaryButtonText,
        primaryButtonContent,
        secondaryButtonText,
        onClickPrimary,
        onClickSecondary,
        onDismiss
    ) {

        // Unlike copyWithSteps and copyWithText, this function lists onClickPrimary before
        // secondaryButtonText. Code that passes positional arguments across the copyWith functions
        // will bind them differently, so named arguments are the safe form.
        fun copyWithRequestRegistry(
            dialogTitle: String = this.dialogTitle,
            content: @Composable (() -> Unit) = this.content,
            primaryButtonText: String? = this.primaryButtonText,
            primaryButtonContent: (@Composable (() -> Unit))? = this.primaryButtonContent,
            onClickPrimary: () -> Unit = this.onClickPrimary,
            secondaryButtonText: String = this.secondaryButtonText,
            onClickSecondary: (() -> Unit) = this.onClickSecondary,
            onDismiss: () -> Unit = this.onDismiss,
            requestRegistry: RequestRegistry = this.requestRegistry
        ): RequestRegistrySummaryDialog {
            return RequestRegistrySummaryDialog(
                dialogTitle,
                content,
                primaryButtonText,
                primaryButtonContent,
                onClickPrimary,
                secondaryButtonText,
                onClickSecondary,
                onDismiss,
                requestRegistry
            )
        }
    }

    /**
     * Same shape as RequestRegistrySummaryDialog, but the payload is an InventoryRegistry.
     */
    class InventoryRegistrySummaryDialog(
        dialogTitle: String,
        content: @Composable (() -> Unit) = {},
        primaryButtonText: String? = null,
        primaryButtonContent: (@Composable (() -> Unit))? = null,
        onClickPrimary: () -> Unit,
        secondaryButtonText: String,
        onClickSecondary: () -> Unit,
        onDismiss: () -> Unit = {},
        val inventoryRegistry: InventoryRegistry
    ) : TwoOptionsDialogState(
        dialogTitle,
        content,
        primaryButtonText,
        primaryButtonContent,
        secondaryButtonText,
        onClickPrimary,
        onClickSecondary,
        onDismiss
    ) {

        // Keeps the InventoryRegistrySummaryDialog subtype. Replacing only inventoryRegistry
        // reuses every callback and label of the current instance.
        fun copyWithInventoryRegistry(
            dialogTitle: String = this.dialogTitle,
            content: @Composable (() -> Unit) = this.content,
            primaryButtonText: String? = this.primaryButtonText,
            primaryButtonContent: (@Composable (() -> Unit))? = this.primaryButtonContent,
            onClickPrimary: () -> Unit = this.onClickPrimary,
            secondaryButtonText: String = this.secondaryButtonText,
            onClickSecondary: (() -> Unit) = this.onClickSecondary,
            onDismiss: () -> Unit = this.onDismiss,
            inventoryRegistry: InventoryRegistry = this.inventoryRegistry
        ): InventoryRegistrySummaryDialog {
            return InventoryRegistrySummaryDialog(
                dialogTitle,
                content,
                primaryButtonText,
                primaryButtonContent,
                onClickPrimary,
                secondaryButtonText,
                onClickSecondary,
                onDismiss,
                inventoryRegistry
            )
        }
    }

    /**
     * Carries the RegistryItem that the dialog refers to. Its class comes from the pending
     * feature, unlike the two summary dialogs, which use registry models.
     */
    class DeleteRegistryDialogState(
        dialogTitle: String,
        content: @Composable (() -> Unit) = {},
        primaryButtonText: String? = null,
        primaryButtonContent: (@Composable (() -> Unit))? = null,
        onClickPrimary: () -> Unit,
        secondaryButtonText: String,
        onClickSecondary: () -> Unit,
        onDismiss: () -> Unit = {},
        val registryItem: RegistryItem
    ) : TwoOptionsDialogState(
        dialogTitle,
        content,
        primaryButtonText,
        primaryButtonContent,
        secondaryButtonText,
        onClickPrimary,
        onClickSecondary,
        onDismiss
    ) {

        // Parameter order here matches the base copy, with secondaryButtonText before
        // onClickPrimary. The constructor call below reorders them to fit the
        // DeleteRegistryDialogState constructor.
        fun copyWithRegistry(
            dialogTitle: String = this.dialogTitle,
            content: @Composable (() -> Unit) = this.content,
            primaryButtonText: String? = this.primaryButtonText,
            primaryButtonContent: (@Composable (() -> Unit))? = this.primaryButtonContent,
            secondaryButtonText: String = this.secondaryButtonText,
            onClickPrimary: () -> Unit = this.onClickPrimary,
            onClickSecondary: () -> Unit = this.onClickSecondary,
            onDismiss: () -> Unit = this.onDismiss,
            registryItem: RegistryItem = this.registryItem
        ): DeleteRegistryDialogState {
            return DeleteRegistryDialogState(
                dialogTitle,
                content,
                primaryButtonText,
                primaryButtonContent,
                onClickPrimary,
                secondaryButtonText,
                onClickSecondary,
                onDismiss,
                registryItem
            )
        }
    }

    /**
     * A single-action dialog with plain text and one accept callback; it has no dismiss or
     * secondary callback. As a data class, its equals also compares onClickAccept, so the result
     * depends on how that function value implements equals.
     */
    data class InfoDialogState(
        val dialogTitle: String,
        val text: String,
        val onClickAccept: () -> Unit
    ) : DialogState()

    /**
     * Like InfoDialogState, but the body is a composable instead of a string, so the caller
     * decides the layout.
     */
    data class InfoDialogStateWithContent(
        val dialogTitle: String,
        val content: @Composable (() -> Unit),
        val onClickAccept: () -> Unit
    ) : DialogState()

    /**
     * A singleton for the state where no dialog is shown, so checks can compare against it by
     * identity.
     */
    object None : DialogState()

}
