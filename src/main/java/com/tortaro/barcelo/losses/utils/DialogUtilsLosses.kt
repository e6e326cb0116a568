/*
 * Builds and shows the confirmation dialogs of the losses flow: a loss or transfer summary, a
 * pending-loss confirmation, a delete confirmation, a generic two-button choice and a creation
 * confirmation with a step list. Each method inflates its own layout only when the context is an
 * Activity that is not finishing. It fills the views from its arguments, and in some methods from
 * UserProperties, then creates and shows a non-cancelable AlertDialog. Most of the methods switch
 * to a transfer variant when a second warehouse is passed. Button clicks go to the caller's
 * DialogClickListener, with obj handed back on the positive button, and the dialog is dismissed
 * after the listener returns.
 */
package com.tortaro.barcelo.losses.utils

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.view.View
import android.view.View.GONE
import android.view.View.VISIBLE
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.button.MaterialButton
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.losses.steps.StepAdapter

class DialogUtilsLosses {

    /**
     * Holds only static-style helpers, so callers use DialogUtilsLosses.showDialog... without
     * creating an instance and keep no state between calls.
     */
    companion object {
        /**
         * Shows the summary before a loss or transfer is sent. It takes the transfer layout only
         * when both supplierWarehouse and supplier are non-null; if just one of them is given, the
         * plain loss layout is used. Returns the inflated view so the caller can reach its
         * widgets, or null when no dialog was shown.
         */
        fun showDialogSummaryLosses(
            listener: DialogClickListener,
            date: String,
            warehouse: Warehouse,
            provider: StockType,
            notifier: String,
            context: Context,
            materialsCounted: Int,
            supplierWarehouse: Warehouse? = null,
            supplier: String? = null,
            obj: Any? = null
        ): View? {
            // The builder is created even when the guard below fails, but it is only used inside
            // the guard.
            val builder = AlertDialog.Builder(context)
            var view: View? = null

            // Inflating and showing a dialog needs a live Activity window. With any other Context,
            // or a finishing Activity, nothing is shown and the method returns null.
            if (context is Activity && !context.isFinishing) {
                val inflater = context.layoutInflater
                // Inflated with a null parent because the dialog supplies its own container
                // through setView. Each call gets a fresh view tree, so the label edits below
                // start from the layout's original text every time.
                view = inflater.inflate(R.layout.dialog_summary_loss, null)
                builder.setView(view)

                // Get views from layout
                val tvSummaryLoss: TextView = view.findViewById(R.id.tvSummaryLoss)
                val tvDateContent: TextView = view.findViewById(R.id.tvDateContent)
                val tvWarehouseContent: TextView = view.findViewById(R.id.tvWarehouseContent)
                val tvWarehouseCodeContent: TextView = view.findViewById(R.id.tvWarehouseCodeContent)
                val tvProvider: TextView = view.findViewById(R.id.tvProvider)
                val tvProviderContent: TextView = view.findViewById(R.id.tvProviderContent)
                val tvProviderCode: TextView = view.findViewById(R.id.tvProviderCode)
                val tvProviderCodeContent: TextView = view.findViewById(R.id.tvProviderCodeContent)
                val tvNotifier: TextView = view.findViewById(R.id.tvNotifier)
                val tvNotifierContent: TextView = view.findViewById(R.id.tvNotifierContent)
                val tvNumMaterialCounted: TextView = view.findViewById(R.id.tvNumMaterialCounted)
                val tvWarehouse: TextView = view.findViewById(R.id.tvWarehouse)
                val tvWarehouseCode: TextView = view.findViewById(R.id.tvWarehouseCode)
                val tvWarehouseSolicitant: TextView = view.findViewById(R.id.tvWarehouseSolicitant)
                val tvWarehouseSolicitantCode: TextView = view.findViewById(R.id.tvWarehouseSolicitantCode)
                val tvWarehouseSolicitantContent: TextView = view.findViewById(R.id.tvWarehouseSolicitantContent)
                val tvWarehouseSolicitantCodeContent: TextView = view.findViewById(R.id.tvWarehouseSolicitantCodeContent)
                val tvSupplier = view.findViewById<TextView>(R.id.tvSupplier)
                val tvSupplierContent = view.findViewById<TextView>(R.id.tvSupplierContent)
                val btnCancel: Button = view.findViewById(R.id.btnCancel)
                val btnSend: Button = view.findViewById(R.id.btnSend)
                val tvWarningImages: TextView = view.findViewById(R.id.tvWarningImages)

                // Load info
                tvDateContent.text = " $date"
                // In the transfer case these two warehouse values are overwritten with the
                // supplier warehouse, and this warehouse moves to the solicitant rows.
                tvWarehouseContent.text = " ${warehouse.name}"
                tvWarehouseCodeContent.text = " ${warehouse.code}"

                // Section Slogan
                if (provider.isSlogan) {
                    // Load info
                    tvProviderContent.text = " ${provider.provName}"
                    // For a non-slogan stock type, all four provider rows (labels and values) are
                    // hidden rather than left empty.
                    tvProviderCodeContent.text = " ${provider.provCode}"
                } else {
                    tvProvider.visibility = GONE
                    tvProviderCode.visibility = GONE
                    tvProviderContent.visibility = GONE
                    tvProviderCodeContent.visibility = GONE
                }

                // The notifier text is set in both cases; only its label changes between loss
                // ("notifier") and transfer ("requester") further down.
                tvNotifierContent.text = notifier
                // Set materials counted
                if (materialsCounted == 1)
                    // Only exactly 1 takes the singular string; 0 and every other count take the
                    // plural one. For example, 1 gives the singular text and both 0 and 5 give the
                    // plural text, each with the number formatted in.
                    tvNumMaterialCounted.text = context.getString(R.string.dialog_materials_counted_singular, materialsCounted)
                else
                    tvNumMaterialCounted.text = context.getString(R.string.dialog_materials_counted_plural, materialsCounted)

                // The images warning appears only when UserProperties.numPhotos is above 10, so 10
                // hides it and 11 shows it.
                if (UserProperties.numPhotos > 10)
                    tvWarningImages.visibility = VISIBLE
                else
                    tvWarningImages.visibility = GONE

                // Section Transfer
                if (supplierWarehouse != null && supplier != null) {
                    // Load info
                    tvWarehouseContent.text = " ${supplierWarehouse.name}" // This is the warehouse of the supplier
                    // After these two lines, the "warehouse" rows hold the supplier side, and the
                    // label texts set below are renamed to match.
                    tvWarehouseCodeContent.text = " ${supplierWarehouse.code}" // This is the warehouse of the supplier
                    // Title and label
                    tvSummaryLoss.text = context.getString(R.string.dialog_title_transfer_summary)
                    // The solicitant rows are visible only in the transfer case; the else branch
                    // hides them for a plain loss.
                    tvWarehouseSolicitantCode.visibility = VISIBLE
                    tvWarehouseSolicitantCodeContent.visibility = VISIBLE
                    tvWarehouseSolicitant.visibility = VISIBLE
                    tvWarehouseSolicitantContent.visibility = VISIBLE
                    // These labels are replaced outright with string resources, each followed by
                    // ": ".
                    tvWarehouseCode.text = "${context.getString(R.string.dialog_supplier_warehouse_code)}: "
                    tvWarehouse.text = "${context.getString(R.string.dialog_supplier_warehouse)}: "
                    // These labels keep the layout's own text and just get ": " appended. This is
                    // applied once per call because each call inflates a new view.
                    tvWarehouseSolicitantCode.text = "${tvWarehouseSolicitantCode.text}: "
                    tvWarehouseSolicitant.text = "${tvWarehouseSolicitant.text}: "
                    // The warehouse argument is shown here as the requesting side, opposite the
                    // supplier warehouse shown above.
                    tvWarehouseSolicitantCodeContent.text = warehouse.code // This is the warehouse of the solicitant
                    tvWarehouseSolicitantContent.text = warehouse.name // This is the warehouse of the solicitant
                    tvNotifier.text = "${context.getString(R.string.requester)}: "

                    tvSupplier.visibility = VISIBLE
                    tvSupplierContent.visibility = VISIBLE
                    // As with the solicitant labels, the supplier label keeps its layout text plus
                    // ": ", and the value is the supplier string exactly as passed.
                    tvSupplier.text = "${tvSupplier.text}: "
                    tvSupplierContent.text = supplier
                } else {
                    tvWarehouseSolicitantCode.visibility = GONE
                    tvWarehouseSolicitantCodeContent.visibility = GONE
                    tvWarehouseSolicitant.visibility = GONE
                    tvWarehouseSolicitantContent.visibility = GONE

                    tvSupplier.visibility = GONE
                    tvSupplierContent.visibility = GONE

                    // In the loss case only the notifier label is rewritten; the title keeps
                    // whatever text the layout defines.
                    tvNotifier.text = "${context.getString(R.string.dialog_section_notifier)}: "
                }

                val dialog = builder.create()
                // Touching outside does nothing, so the dialog can only be closed through its own
                // buttons.
                dialog.setCanceledOnTouchOutside(false)

                // The click handlers are attached only when the dialog is shown. Each one calls
                // the listener first and dismisses afterwards, so the listener still receives an
                // open dialog.
                dialog.setOnShowListener {
                    // Only the positive path passes obj back, which lets the caller match the
                    // confirmation to the item it concerns.
                    btnSend.setOnClickListener {
                        listener.clickPositiveButton(dialog, obj)
                        dialog.dismiss()
                    }
                    btnCancel.setOnClickListener {
                        listener.clickNegativeButton(dialog)
                        dialog.dismiss()
                    }
                }

                // Because setCancelable(false) blocks the back key, this runs only if cancel() is
                // called on the dialog directly; it is then treated the same as the cancel button.
                dialog.setOnCancelListener { d ->
                    listener.clickNegativeButton(d)
                    d.dismiss()
                }
                dialog.setCancelable(false)

                dialog.show()
            }

            // Still null when the Activity guard failed, so callers must handle a null result.
            return view
        }

        /**
         * Shows the confirmation for a pending loss or transfer, using the center from
         * UserProperties. The transfer variant is chosen by warehouseSupplier alone, while
         * supplier only controls whether the supplier-name row appears.
         */
        fun showDialogSummaryPendingLoss(
            listener: DialogClickListener,
            date: String,
            warehouse: Warehouse,
            warehouseSupplier: Warehouse? = null,
            stockType: StockType,
            notifier: String,
            supplier: String? = null,
            context: Context,
            obj: Any? = null
        ): View? {
            val builder = AlertDialog.Builder(context)
            var view: View? = null

            if (context is Activity && !context.isFinishing) {
                val inflater = context.layoutInflater
                // Same guard and inflation pattern as the summary dialog, but with a different
                // layout and different view ids.
                view = inflater.inflate(R.layout.dialog_confirm_use_loss, null)
                builder.setView(view)

                // Get views from layout
                val tvSummaryLoss: TextView = view.findViewById(R.id.tvSummaryLoss)
                val tvDate: TextView = view.findViewById(R.id.tvDate)
                val tvCenterCode: TextView = view.findViewById(R.id.tvCenterCode)
                val tvCenterName: TextView = view.findViewById(R.id.tvCenterName)
                val tvSolicitant: TextView = view.findViewById(R.id.tvSolicitant)
                val tvWarehouse1Code: TextView = view.findViewById(R.id.tvWarehouse1Code)
                val tvWarehouse1Name: TextView = view.findViewById(R.id.tvWarehouse1Name)
                val tvSupplier: TextView = view.findViewById(R.id.tvSupplier)
                val tvWarehouse2Code: TextView = view.findViewById(R.id.tvWarehouse2Code)
                val tvWarehouse2Name: TextView = view.findViewById(R.id.tvWarehouse2Name)
                val tvStockTypeCode: TextView = view.findViewById(R.id.tvStockTypeCode)
                val tvStockTypeName: TextView = view.findViewById(R.id.tvStockTypeName)
                val ivSlogan: ImageView = view.findViewById(R.id.ivSlogan)
                val tvNotifierName: TextView = view.findViewById(R.id.tvNotifierName)
                val tvSupplierName: TextView = view.findViewById(R.id.tvSupplierName)
                val btnCancel: Button = view.findViewById(R.id.btnCancel)
                val btnSend: Button = view.findViewById(R.id.btnSend)

                // Load info
                tvDate.text = date
                // The center code and name come from UserProperties rather than from the
                // arguments, so they show whatever was stored there when the dialog opened.
                tvCenterCode.text = UserProperties.codeCenter
                tvCenterName.text = UserProperties.center
                tvWarehouse1Code.text = warehouse.code
                tvWarehouse1Name.text = warehouse.name

                // Without a supplier warehouse, every transfer-only row is hidden, including the
                // supplier name, even if a supplier string was passed.
                if (warehouseSupplier == null) {
                    tvSolicitant.visibility = GONE
                    tvSupplier.visibility = GONE
                    tvWarehouse2Code.visibility = GONE
                    tvWarehouse2Name.visibility = GONE
                    tvSupplierName.visibility = GONE

                    // An empty notifier hides the row. A non-empty one is appended to the layout's
                    // label, giving "label: name".
                    if (notifier.isNotEmpty())
                        tvNotifierName.text = "${tvNotifierName.text}: $notifier"
                    else
                        tvNotifierName.visibility = GONE
                } else {
                    // The transfer title replaces the layout's default title only in this branch.
                    tvSummaryLoss.text = context.getString(R.string.dialog_title_transfer_summary)
                    tvSolicitant.visibility = VISIBLE
                    tvSupplier.visibility = VISIBLE
                    tvWarehouse2Code.visibility = VISIBLE
                    tvWarehouse2Name.visibility = VISIBLE
                    // Row 1 keeps the warehouse argument and row 2 shows the supplier warehouse.
                    // This is the opposite of the delete dialog, which swaps them.
                    tvWarehouse2Code.text = warehouseSupplier.code
                    tvWarehouse2Name.text = warehouseSupplier.name

                    // Here the label is rebuilt from the requester string instead of the layout
                    // text, so an empty notifier still hides the whole row.
                    if (notifier.isNotEmpty())
                        tvNotifierName.text = "${context.getString(R.string.requester)}: $notifier"
                    else
                        tvNotifierName.visibility = GONE

                    // A null or empty supplier hides the name row; any other value is appended to
                    // the layout label after ": ".
                    if (supplier?.isNotEmpty() == true) {
                        tvSupplierName.visibility = VISIBLE
                        tvSupplierName.text = "${tvSupplierName.text}: $supplier"
                    } else
                        tvSupplierName.visibility = GONE
                }

                // Slogan stock types show their provider code, an icon and the provider name. Any
                // other type hides the code and icon and shows the own_stock text instead of a
                // name.
                if (stockType.isSlogan) {
                    tvStockTypeCode.visibility = VISIBLE
                    tvStockTypeCode.text = stockType.provCode
                    ivSlogan.visibility = VISIBLE
                    tvStockTypeName.text = stockType.provName
                } else {
                    tvStockTypeCode.visibility = GONE
                    ivSlogan.visibility = GONE
                    tvStockTypeName.text = context.getString(R.string.own_stock)
                }

                val dialog = builder.create()
                dialog.setCanceledOnTouchOutside(false)

                // Same button wiring as the summary dialog: the listener is called first, then the
                // dialog is dismissed.
                dialog.setOnShowListener {
                    btnSend.setOnClickListener {
                        listener.clickPositiveButton(dialog, obj)
                        dialog.dismiss()
                    }
                    btnCancel.setOnClickListener {
                        listener.clickNegativeButton(dialog)
                        dialog.dismiss()
                    }
                }

                // Reached only through an explicit cancel() call, since the dialog is made
                // non-cancelable below.
                dialog.setOnCancelListener { d ->
                    listener.clickNegativeButton(d)
                    d.dismiss()
                }
                dialog.setCancelable(false)

                dialog.show()
            }

            // Null when the Activity guard failed and no dialog was shown.
            return view
        }

        /**
         * Asks the user to confirm deleting a loss or transfer, with message as the body text.
         * title is used only in the transfer case; without a warehouseSupplier, the layout's own
         * title stays.
         */
        fun showDialogConfirmDelete(
            listener: DialogClickListener,
            warehouse: Warehouse,
            stockType: StockType,
            message: String,
            context: Context,
            title: String? = null,
            warehouseSupplier: Warehouse? = null,
            obj: Any? = null
        ): View? {
            val builder = AlertDialog.Builder(context)
            var view: View? = null

            if (context is Activity && !context.isFinishing) {
                val inflater = context.layoutInflater
                view = inflater.inflate(R.layout.dialog_confirm_delete_loss, null)
                builder.setView(view)

                // Get views from layout
                val tvSummaryLoss: TextView = view.findViewById(R.id.tvSummaryLoss)
                val tvInfo: TextView = view.findViewById(R.id.tvInfo)
                val tvCenterCode: TextView = view.findViewById(R.id.tvCenterCode)
                val tvCenterName: TextView = view.findViewById(R.id.tvCenterName)
                val tvWarehouse1Code: TextView = view.findViewById(R.id.tvWarehouse1Code)
                val tvWarehouse1Name: TextView = view.findViewById(R.id.tvWarehouse1Name)
                val tvWarehouse2Code: TextView = view.findViewById(R.id.tvWarehouse2Code)
                val tvWarehouse2Name: TextView = view.findViewById(R.id.tvWarehouse2Name)
                val tvStockTypeCode: TextView = view.findViewById(R.id.tvStockTypeCode)
                val tvStockTypeName: TextView = view.findViewById(R.id.tvStockTypeName)
                val btnCancel: Button = view.findViewById(R.id.btnCancel)
                val btnAccept: Button = view.findViewById(R.id.btnAccept)

                // Load info
                tvInfo.text = message
                // As in the pending dialog, the center fields are read from UserProperties.
                tvCenterCode.text = UserProperties.codeCenter
                tvCenterName.text = UserProperties.center
                tvWarehouse1Code.text = warehouse.code
                tvWarehouse1Name.text = warehouse.name

                // For a plain loss, only row 1 is shown and it holds the warehouse argument.
                if (warehouseSupplier == null) {
                    tvWarehouse2Code.visibility = GONE
                    tvWarehouse2Name.visibility = GONE
                } else {
                    // A null title falls back to the transfer summary string, so a caller-supplied
                    // title never appears for a plain loss.
                    tvSummaryLoss.text = title ?: context.getString(R.string.dialog_title_transfer_summary)
                    tvWarehouse2Code.visibility = VISIBLE
                    tvWarehouse2Name.visibility = VISIBLE
                    // In the transfer case the rows are swapped: the supplier warehouse goes to
                    // row 1 and the warehouse argument moves to row 2.
                    tvWarehouse2Code.text = warehouse.code
                    tvWarehouse2Name.text = warehouse.name
                    tvWarehouse1Code.text = warehouseSupplier.code
                    tvWarehouse1Name.text = warehouseSupplier.name
                }

                // Only the code row depends on isSlogan here; the name below is always provName,
                // with no own_stock fallback.
                if (stockType.isSlogan) {
                    tvStockTypeCode.visibility = VISIBLE
                    tvStockTypeCode.text = stockType.provCode
                } else
                    tvStockTypeCode.visibility = GONE

                tvStockTypeName.text = stockType.provName

                val dialog = builder.create()
                dialog.setCanceledOnTouchOutside(false)

                // Same pattern as the other dialogs: the accept button passes obj to the listener,
                // then the dialog is dismissed.
                dialog.setOnShowListener {
                    btnAccept.setOnClickListener {
                        listener.clickPositiveButton(dialog, obj)
                        dialog.dismiss()
                    }
                    btnCancel.setOnClickListener {
                        listener.clickNegativeButton(dialog)
                        dialog.dismiss()
                    }
                }

                // Treated like the cancel button when the dialog is cancelled in code.
                dialog.setOnCancelListener { d ->
                    listener.clickNegativeButton(d)
                    d.dismiss()
                }
                dialog.setCancelable(false)

                dialog.show()
            }

            // The inflated view, or null when the guard failed.
            return view
        }

        /**
         * Shows a message with two caller-labelled buttons. msgPrimary labels the accept button,
         * which reports a positive click with obj, and msgSecondary labels the cancel button,
         * which reports a negative click.
         */
        fun showDialogTwoOptions(
            listener: DialogClickListener,
            message : String,
            msgPrimary : String,
            msgSecondary: String,
            context: Context,
            obj: Any? = null
        ): View? {
            var view: View? = null

            // Unlike the other methods, the builder is created only inside the guard, so nothing
            // is built for a non-Activity context.
            if (context is Activity && !context.isFinishing) {
                val builder = AlertDialog.Builder(context)
                val inflater = context.layoutInflater
                view = inflater.inflate(R.layout.dialog_two_options, null)
                builder.setView(view)

                // Get views from layout
                val tvDialogMessage: TextView = view.findViewById(R.id.tvDialogMessage)
                // These ids resolve to MaterialButton in this layout, whereas the other dialogs
                // use plain Button.
                val btnCancel: MaterialButton = view.findViewById(R.id.btnCancel)
                val btnAccept: MaterialButton = view.findViewById(R.id.btnAccept)

                // Load info
                tvDialogMessage.text = message
                btnCancel.text = msgSecondary
                btnAccept.text = msgPrimary

                val dialog: AlertDialog = builder.create()
                dialog.setCanceledOnTouchOutside(false)

                // The listener runs before dismiss in both branches, matching the other dialogs.
                dialog.setOnShowListener {
                    btnAccept.setOnClickListener {
                        listener.clickPositiveButton(dialog, obj)
                        dialog.dismiss()
                    }
                    btnCancel.setOnClickListener {
                        listener.clickNegativeButton(dialog)
                        dialog.dismiss()
                    }
                }

                // Together with setCanceledOnTouchOutside(false), this leaves the two buttons as
                // the only way out for the user.
                dialog.setCancelable(false)

                dialog.show()
            }

            // Null when no dialog was shown.
            return view
        }

        /**
         * Confirms creating a loss, or a transfer when requester is non-null. It shows the chosen
         * path as a vertical list of steps and relabels the accept button as "create".
         */
        fun showDialogConfirmLossCreation(
            listener: DialogClickListener,
            warehouse: Warehouse,
            stockType: StockType,
            context: Context,
            requester: Warehouse? = null,
            obj: Any? = null
        ): View? {
            val builder = AlertDialog.Builder(context)
            var view: View? = null

            if (context is Activity && !context.isFinishing) {
                val inflater = context.layoutInflater
                // Uses a layout of its own that contains a RecyclerView for the steps.
                view = inflater.inflate(R.layout.dialog_confirm_creation, null)
                builder.setView(view)

                // Get views from layout
                val tvSummaryLoss: TextView = view.findViewById(R.id.tvSummaryLoss)
                val rvSteps: RecyclerView = view.findViewById(R.id.rvSteps)
                val btnCancel: Button = view.findViewById(R.id.btnCancel)
                val btnAccept: Button = view.findViewById(R.id.btnAccept)

                btnAccept.text = context.getString(R.string.dialog_btn_create)

                // The title depends only on requester: null gives the loss title and any warehouse
                // gives the transfer title.
                if (requester == null)
                    tvSummaryLoss.text = context.getString(R.string.dialog_title_loss_summary)
                else
                    tvSummaryLoss.text = context.getString(R.string.dialog_title_transfer_summary)

                // This chooses by whether provCode is blank, not by isSlogan as the other dialogs
                // do. An empty or whitespace-only code shows the own_stock text, and any other
                // code shows provName.
                val stockTypeMessage = if (stockType.provCode.isBlank()) context.getString(R.string.own_stock) else stockType.provName
                // The step order is center, warehouse, optional requester, stock type. That gives
                // three steps for a loss, for example center, warehouse and own stock, and four
                // for a transfer.
                val stepList = if (requester == null)
                    listOf(UserProperties.center, warehouse.name, stockTypeMessage)
                else
                    listOf(UserProperties.center, warehouse.name, requester.name, stockTypeMessage)

                rvSteps.adapter = StepAdapter(stepList, 120)
                // A vertical, non-reversed list, so the steps appear top to bottom in the order
                // built above.
                rvSteps.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)

                val dialog: AlertDialog = builder.create()
                dialog.setCanceledOnTouchOutside(false)

                // Accept passes obj to the listener; cancel reports a negative click. Both then
                // dismiss the dialog.
                dialog.setOnShowListener {
                    btnAccept.setOnClickListener {
                        listener.clickPositiveButton(dialog, obj)
                        dialog.dismiss()
                    }
                    btnCancel.setOnClickListener {
                        listener.clickNegativeButton(dialog)
                        dialog.dismiss()
                    }
                }

                // Fires only on a programmatic cancel(), because back-key cancelling is turned off
                // below.
                dialog.setOnCancelListener { d ->
                    listener.clickNegativeButton(d)
                    d.dismiss()
                }

                dialog.setCancelable(false)

                dialog.show()
            }

            // Returns the inflated view, or null if the Activity guard failed.
            return view
        }
    }
}
