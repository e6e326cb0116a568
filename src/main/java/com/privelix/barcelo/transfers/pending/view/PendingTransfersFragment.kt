/*
 * Shows transfers that are still pending or, when the activity-scoped TransfersViewModel has its
 * historic flag set, past transfers, in one RecyclerView whose adapter is rebuilt from view model
 * LiveData each time the list arrives. onCreateView inflates the view and wires listeners and
 * observers, and onResume starts the load that fills pendingTransfers. Tapping a row stores the
 * chosen warehouses and stock type in the view model, then either requests the historic transfer
 * or confirms through a summary dialog before opening the transfer registry. Swiping a pending row
 * right asks to discard it. Since the view model is shared, the historic flag is set before
 * navigating into historic mode and cleared before navigating back.
 */
package com.privelix.barcelo.transfers.pending.view

import android.content.DialogInterface
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.losses.R as LossesR
import com.tortaro.barcelo.losses.databinding.FragmentPendingLossesBinding
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.losses.utils.DialogClickListener
import com.tortaro.barcelo.losses.utils.DialogUtilsLosses
import com.tortaro.barcelo.persistence.transfer.TransferInCurse
import com.tortaro.barcelo.util.DialogClickListenerAcceptCallBack
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util
import com.privelix.barcelo.transfers.R
import com.privelix.barcelo.transfers.pending.adapter.PendingTransfersAdapter
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel
import java.util.Locale

class PendingTransfersFragment : Fragment() {

    /**
     * Assigned in init, so it may only be touched after onCreateView has run init.
     */
    internal lateinit var binding: FragmentPendingLossesBinding

    /**
     * Replaced on every setAdapter call; stays null until the first list has been shown.
     */
    private var pendingTransferAdapter: PendingTransfersAdapter? =
        null

    internal val transfersViewModel: TransfersViewModel by activityViewModels()

    /**
     * Copied from the view model in init, so each recreated view picks up whatever the flag holds
     * at that time.
     */
    var isHistoric: Boolean = false

    private val safeDoubleClick = SafeSingleAction(1500)

    /**
     * Guards the positive button of the summary dialog, apart from safeDoubleClick, which guards
     * the row tap that opened it.
     */
    internal val safeDialogDoubleClick = SafeSingleAction()


    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {

        // The progress bar is shown first and hidden again by setAdapter or by the error handlers.
        // init must run before the other two calls, because both use binding.
        transfersViewModel.setVisibleProgressBar(true)
        init()
        setListeners()
        setObservables()
        return binding.root
    }

    private fun init() {
        binding = FragmentPendingLossesBinding.inflate(layoutInflater)
        binding.rvPending.layoutManager = LinearLayoutManager(requireContext())
        val dividerItemDecoration = DividerItemDecoration(
            binding.rvPending.context,
            DividerItemDecoration.VERTICAL
        )
        // The non-null assertion throws if the drawable cannot be resolved.
        val divider = ContextCompat.getDrawable(requireContext(), LossesR.drawable.divider_black)!!
        dividerItemDecoration.setDrawable(divider)
        binding.rvPending.addItemDecoration(dividerItemDecoration)
        isHistoric = transfersViewModel.isHistoric

        // Historic mode hides the new-transfer button's parent container and the history button,
        // and it never attaches the swipe handler, so past transfers cannot be discarded.
        if (isHistoric) {
            (binding.fabNewItem.parent as View).visibility = View.GONE
            binding.fabHistoric.visibility = View.GONE
        } else {
            val swipeHandler = setupSwipe()
            val itemTouchHelper = ItemTouchHelper(swipeHandler)
            itemTouchHelper.attachToRecyclerView(binding.rvPending)
        }
    }

    private fun setListeners() {

        // Opens the transfers screen with warehouseMode SUPPLIER.
        binding.fabNewItem.setOnClickListener {
            findNavController().safelyNavigate(
                R.id.action_pendingTransfersFragment_to_transfersFragment,
                bundleOf("warehouseMode" to "SUPPLIER")
            )
        }

        binding.fabHistoric.setOnClickListener {
            // The flag has to be set before navigating: the new instance of this same destination
            // reads it in init.
            transfersViewModel.setIsHistoric(true)
            findNavController().safelyNavigate(R.id.action_pendingTransfersFragment_to_pendingTransfersFragment)
        }
    }

    private fun setObservables() {

        transfersViewModel.loadingVisibility.observe(viewLifecycleOwner) {
            if (it) {
                binding.loadingViewReg.visibility = View.VISIBLE
            } else {
                binding.loadingViewReg.visibility = View.GONE
            }
        }

        transfersViewModel.pendingTransfers.observe(viewLifecycleOwner) {
            // An empty list in pending mode still builds an empty adapter. Only an empty history
            // shows a dialog, and accepting it leaves historic mode.
            if (it.isEmpty() && isHistoric) {
                context?.let { context ->
                    DialogUtilsMerchandise.showInfoDialogOption(object :
                            DialogClickListenerAcceptCallBack {
                            override fun clickActionButtonAccept(actualDialog: DialogInterface) {
                                actualDialog.dismiss()
                                transfersViewModel.setVisibleProgressBar(false)
                                // When the observer is added while the fragment is already
                                // resumed, the lifecycle brings it up to state and it gets
                                // ON_RESUME at once. Otherwise it waits for the next resume, so
                                // navigateUp never runs on a fragment that is not resumed.
                                val observer = LifecycleEventObserver { _, event ->
                                    if (event == Lifecycle.Event.ON_RESUME) {
                                        transfersViewModel.setIsHistoric(false)
                                        findNavController().navigateUp()
                                    }
                                }
                                lifecycle.addObserver(observer)
                            }
                        },
                        getString(R.string.error_no_historic_transfers),
                        context
                    )
                }

            } else {
                setAdapter()
            }

        }

        transfersViewModel.historicTransfersSuccess.observe(viewLifecycleOwner) {
            // A successful historic fetch is turned into list data by the view model, which then
            // reaches pendingTransfers and the observer above.
            transfersViewModel.setupHistoricTransfers()
        }

        transfersViewModel.historicTransfersError.observe(viewLifecycleOwner) { errorModel ->

            val errorMessage = when (errorModel.code) {
                1 -> {
                    requireContext().getString(R.string.error_codes_500)
                }

                2 -> {
                    requireContext().getString(R.string.error_no_historic_transfers)
                }

                else -> requireContext().getString(R.string.error_listing_historic_transfers)
            }

            DialogUtilsMerchandise.showInfoDialogOption(object :
                    DialogClickListenerAcceptCallBack {
                    // Whatever the message, accepting leaves historic mode and goes back to the
                    // pending list.
                    override fun clickActionButtonAccept(actualDialog: DialogInterface) {
                        actualDialog.dismiss()
                        transfersViewModel.setVisibleProgressBar(false)
                        transfersViewModel.setIsHistoric(false)
                        findNavController().navigateUp()
                    }
                },
                errorMessage,
                requireContext()
            )

        }

        // Only the tap is guarded: the reply comes within the tap's guard interval when the
        // server answers fast, so guarding the navigation with it too would drop the reply.
        transfersViewModel.historicTransferResponseSuccess.observe(viewLifecycleOwner) {
            findNavController().safelyNavigate(R.id.action_pendingTransfersFragment_to_transferRegistryFragment)
        }

        transfersViewModel.historicTransferResponseError.observe(viewLifecycleOwner) {
            // Rows stay as they are, and the progress bar that the row tap started is hidden
            // again.
            transfersViewModel.setVisibleProgressBar(false)
            Snackbar.make(
                binding.root.rootView,
                requireContext().getString(R.string.error_getting_historic_transfer),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    /**
     * The drag flags are ACTION_STATE_IDLE, which is 0, so rows cannot be dragged. Both horizontal
     * swipes are enabled, but only a right swipe acts.
     */
    private fun setupSwipe(): ItemTouchHelper.SimpleCallback {

        // A single Paint is shared by every onChildDraw call and has its color and text size reset
        // before each use.
        val p = Paint()

        return object :
            ItemTouchHelper.SimpleCallback(
                ItemTouchHelper.ACTION_STATE_IDLE,
                ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
            ) {

            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {

                // A left swipe does nothing but the refresh below. If discarding fails, for
                // instance because a warehouse or stock type lookup in discardPendingTransfer
                // finds nothing, the list is reloaded from the source.
                if (direction == ItemTouchHelper.RIGHT) {
                    try {
                        if (viewHolder is PendingTransferViewHolder) {
                            val transferInCurse = viewHolder.transferInCurse
                            discardPendingTransfer(transferInCurse)
                        }
                    } catch (exception: Exception) {
                        Log.e(TAG, "Exception discarding transfer " + exception.message)
                        transfersViewModel.getPendingTransfersData()
                    }

                }
                // After any swipe the adapter is refreshed, which brings the swiped row back into
                // view. A confirmed discard then removes it through setAdapter.
                pendingTransferAdapter!!.notifyDataSetChanged()

            }

            override fun onChildDraw(
                c: Canvas,
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                dX: Float,
                dY: Float,
                actionState: Int,
                isCurrentlyActive: Boolean,
            ) {

                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    val itemView = viewHolder.itemView
                    val height = itemView.height.toFloat()
                    val marginCorrection = Util.dpToPx(5, requireContext())
                    // The text baseline sits 5 dp below the row's vertical centre. For example,
                    // with top 100 px, height 80 px and a density where 5 dp is 10 px, the result
                    // is 100 + 40 + 10 = 150.
                    val textPosition = itemView.top + height / 2 + marginCorrection

                    if (dX > 0) {

                        // During a right swipe, a red background and the upper-cased delete label,
                        // 30 dp in from the row's left edge, are painted on the revealed side.
                        p.color = requireContext().getColor(LossesR.color.colorRedDelete)
                        val background = RectF(
                            itemView.left + dX,
                            itemView.top.toFloat(),
                            itemView.left.toFloat(),
                            itemView.bottom.toFloat()
                        )
                        c.drawRect(background, p)
                        p.color = Color.WHITE
                        p.textSize = Util.dpToPx(20, requireContext()).toFloat()

                        c.drawText(
                            requireContext().getString(LossesR.string.delete).uppercase(Locale.ROOT),
                            itemView.left.toFloat() + Util.dpToPx(30, requireContext())
                                .toFloat(),
                            textPosition,
                            p
                        )

                    }
                    // swiping from right to left draws nothing
                    else if (dX < 0) return

                    // Returning early for dX < 0 skips this super call, so during a left swipe the
                    // row is not drawn moving.
                    super.onChildDraw(
                        c,
                        recyclerView,
                        viewHolder,
                        dX,
                        dY,
                        actionState,
                        isCurrentlyActive
                    )
                }
            }

            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder,
            ): Boolean {
                // Returning false means a move is never accepted.
                return false
            }
        }
    }

    private fun discardPendingTransfer(transferInCurse: TransferInCurse) {
        // Does nothing while the fragment is detached from a context.
        context?.let {
            val dialogListener = object : DialogClickListener {
                override fun clickPositiveButton(actualDialog: DialogInterface, data: Any?) {
                    // Positive: the transfer is cleared through the view model, and the adapter is
                    // then rebuilt from the current pendingTransfers value.
                    transfersViewModel.clearTransferInCurse(transferInCurse)
                    setAdapter()
                    actualDialog.dismiss()
                }

                override fun clickNegativeButton(actualDialog: DialogInterface) {
                    // Negative: only a refresh, which redraws the swiped row in place.
                    pendingTransferAdapter!!.notifyDataSetChanged()
                    actualDialog.dismiss()
                }
            }


            // All three non-null lookups run before the dialog opens. If any of them finds
            // nothing, the exception reaches the catch in onSwiped.
            DialogUtilsLosses.showDialogConfirmDelete(
                dialogListener,
                transfersViewModel.retrievedWarehouses.value?.find { it.code == transferInCurse.codeSolicitantStore }!!,
                transfersViewModel.stockTypeList.value?.find { it.stockTypeId == transferInCurse.stockId }!!,
                it.getString(R.string.dialog_delete_transfer),
                it,
                it.getString(R.string.dialog_title_transfer_summary),
                transfersViewModel.retrievedWarehouses.value?.find { it.code == transferInCurse.codeSupplierStore }!!
            )

        }

    }

    private fun setAdapter() {

        // Needs pendingTransfers and retrievedWarehouses to hold values already, or the non-null
        // assertions throw. A missing stock type list becomes an empty one.
        val pendingTransfersList = transfersViewModel.pendingTransfers.value!!

        val listener = object : PendingTransferViewHolder.OnPendingTransferClickListener {
            override fun onClick(
                model: TransferInCurse,
                solicitantWarehouse: Warehouse,
                supplierWarehouse: Warehouse,
                stockType: StockType,
            ) {

                // Everything in this block runs only when safeDoubleClick lets the tap through.
                safeDoubleClick.safeSingleAction {
                    transfersViewModel.setVisibleProgressBar(true)
                    transfersViewModel.setWarehouseMode1("SUPPLIER")
                    transfersViewModel.setActualWarehouse(supplierWarehouse)
                    transfersViewModel.setActualWarehouse(solicitantWarehouse)
                    transfersViewModel.setActualStockType(stockType)

                    if (isHistoric) {
                        // Only the request is made here. The reply arrives through
                        // historicTransferResponseSuccess, which navigates, or
                        // historicTransferResponseError, which hides the progress bar.
                        transfersViewModel.getHistoricTransfer(model.transferInCurseId)
                        return@safeSingleAction

                    } else {
                        val dialogListener = object : DialogClickListener {
                            override fun clickPositiveButton(
                                actualDialog: DialogInterface,
                                data: Any?
                            ) {
                                // The warehouses and stock type are looked up again from the view
                                // model lists by the transfer's own codes. first throws
                                // NoSuchElementException when there is no match, and then the
                                // catch shows an error and goes back.
                                safeDialogDoubleClick.safeSingleAction {
                                    transfersViewModel.setActualTransferInCurse(model)
                                    transfersViewModel.setWarehouseMode1("SUPPLIER")
                                    try {
                                        transfersViewModel.setActualWarehouse(
                                            transfersViewModel.retrievedWarehouses.value!!
                                                .first { it.code == model.codeSupplierStore })
                                        transfersViewModel.setActualWarehouse(
                                            transfersViewModel.retrievedWarehouses.value!!
                                                .first { it.code == model.codeSolicitantStore })
                                        transfersViewModel.setActualStockType(
                                            transfersViewModel.stockTypeList.value!!
                                                .first { it.stockTypeId == model.stockId })

                                        findNavController().safelyNavigate(R.id.action_pendingTransfersFragment_to_transferRegistryFragment)

                                    } catch (ex: Exception) {
                                        Snackbar.make(
                                            binding.root,
                                            requireContext().getString(LossesR.string.error_opening_transfer),
                                            Snackbar.LENGTH_SHORT
                                        ).show()
                                        transfersViewModel.setVisibleProgressBar(false)
                                        findNavController().navigateUp()
                                    } finally {
                                        // The dialog is dismissed whether navigation succeeded or
                                        // not.
                                        actualDialog.dismiss()
                                    }
                                }
                            }

                            override fun clickNegativeButton(actualDialog: DialogInterface) {
                                // Cancelling only hides the progress bar that the tap started.
                                transfersViewModel.setVisibleProgressBar(false)
                                actualDialog.dismiss()
                            }
                        }

                        DialogUtilsLosses.showDialogSummaryPendingLoss(
                            dialogListener,
                            model.creationDate,
                            solicitantWarehouse,
                            supplierWarehouse,
                            stockType,
                            model.solicitant,
                            model.supplier,
                            requireContext()
                        )

                    }

                }

            }
        }

        val stockTypeList =
            if (transfersViewModel.stockTypeList.value != null) transfersViewModel.stockTypeList.value!! else mutableListOf()
        pendingTransferAdapter = PendingTransfersAdapter(
            pendingTransfersList,
            transfersViewModel.retrievedWarehouses.value!!,
            stockTypeList,
            listener
        )
        binding.rvPending.adapter = pendingTransferAdapter
        // The adapter is new, so this refresh adds nothing to the attach. The progress bar is
        // hidden only after the list is set.
        pendingTransferAdapter!!.notifyDataSetChanged()

        transfersViewModel.setVisibleProgressBar(false)
    }

    override fun onResume() {
        super.onResume()
        transfersViewModel.setVisibleProgressBar(true)
        // Rows from the previous load are emptied so they do not show while the new load is in
        // progress. A new adapter replaces this one when the data arrives.
        pendingTransferAdapter?.let {
            it.pendingTransfers = mutableListOf()
            it.notifyDataSetChanged()
        }

        // Every resume fetches again, historic or pending depending on the flag copied at view
        // creation.
        if (isHistoric) {
            transfersViewModel.getHistoricTransfers()
        } else {
            transfersViewModel.getPendingTransfersData()
        }
        // The toolbar is updated only when the hosting context implements ToolbarCallBack.
        if (requireContext() is ToolbarCallBack) {
            (requireContext() as ToolbarCallBack).updateToolbarState(
                ToolbarState(
                    title = requireContext().getString(R.string.page_transfers),
                    icons = listOf(MenuEnum.BACK)
                )
            )
        }
        if (isHistoric) {
            if (requireContext() is ToolbarCallBack) {
                (requireContext() as ToolbarCallBack).setCustomBackFunction {
                    // In historic mode, Back clears the shared flag before navigating up, because
                    // the pending-mode screen below re-reads it when its view is recreated.
                    transfersViewModel.setIsHistoric(false)
                    findNavController().navigateUp()
                }
            }
        }

    }

    companion object {
        const val TAG = "PendingTransfersF"
    }
}
