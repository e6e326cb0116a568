/*
 * Shows a list of pending or historic losses in a RecyclerView, driven by the activity-scoped
 * LossesViewModel that it shares with the other loss screens. The mode is read from the view
 * model's isHistoric flag when the view is created. Historic mode hides the floating buttons and
 * has no swipe. Pending mode lets the user swipe right to discard a loss after confirming it.
 * onResume clears the list, shows the progress bar and starts loading, and the observers then
 * rebuild the adapter or fetch a historic loss and open the registry screen. The back action and
 * the historic error dialogs switch historic mode off before popping this screen.
 */
package com.tortaro.barcelo.losses.pending.view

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
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.databinding.FragmentPendingLossesBinding
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.losses.pending.adapter.PendingLossesAdapter
import com.tortaro.barcelo.losses.utils.DialogClickListener
import com.tortaro.barcelo.losses.utils.DialogUtilsLosses
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.persistence.loss.LossInCurse
import com.tortaro.barcelo.util.DialogClickListenerAcceptCallBack
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util
import android.content.DialogInterface

class PendingLossesFragment: Fragment() {

    /**
     * Inflated in init, so init must run before setListeners and setObservables touch any view.
     */
    private lateinit var binding : FragmentPendingLossesBinding
    /**
     * Assigned only in setAdapter, so it stays uninitialized until pendingLosses first emits;
     * onResume checks for that before using it.
     */
    private lateinit var pendingLossesAdapter: PendingLossesAdapter
    /**
     * Scoped to the activity, so flags such as isHistoric and the selected warehouse survive
     * navigation between fragments.
     */
    private val lossesViewModel: LossesViewModel by activityViewModels()

    /*Nos indica si se encuentra en la vista de pendientes o de historicas*/
    var isHistoric : Boolean = false;

    /**
     * The order matters: init creates the binding that the listeners and observers use.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {

        // Stays visible until setAdapter, the web service error observer or a dialog button hides
        // it again.
        lossesViewModel.setVisibleProgressBar(true);
        init();
        setListeners();
        setObservables();
        return binding.root;
    }

    private fun init() {
        // Uses the fragment's own layoutInflater with no parent, so the container argument is
        // never used.
        binding = FragmentPendingLossesBinding.inflate(layoutInflater);

        /*Set elementos de UI*/
        binding.rvPending.layoutManager = LinearLayoutManager(requireContext(), RecyclerView.VERTICAL, false)
        val divider = DividerItemDecoration(binding.rvPending.context, DividerItemDecoration.VERTICAL)
        // The !! throws if the divider drawable cannot be resolved.
        divider.setDrawable(ContextCompat.getDrawable(requireContext(), R.drawable.divider_black)!!)
        binding.rvPending.addItemDecoration(divider);

        // Copied once per view. A later change to the view model flag does not affect this
        // instance, which is why the historic button opens a new instance of this screen.
        isHistoric = lossesViewModel.isHistoric;
        if (isHistoric) {
            (binding.fabNewItem.parent as View).visibility = View.GONE;
            binding.fabHistoric.visibility = View.GONE;
        } else {
            // The swipe to discard is attached only for pending losses.
            val swipeHandler = setupSwipe();

            /*Enviamos el swipe al RecyclerView*/
            val itemTouchHelper = ItemTouchHelper(swipeHandler)
            itemTouchHelper.attachToRecyclerView(binding.rvPending)
        }
    }

    private fun setListeners() {
        binding.fabNewItem.setOnClickListener {
            findNavController().safelyNavigate(R.id.action_pendingLossesFragment_to_lossesFragment);
        }

        binding.fabHistoric.setOnClickListener {
            // Must be set before navigating, because the new instance reads the flag in init.
            lossesViewModel.setIsHistoric(true);

            findNavController().safelyNavigate(R.id.action_pendingLossesFragment_to_pendingLossesFragment);
        }
    }

    private fun setObservables() {
        lossesViewModel.loadingVisibility.observe(viewLifecycleOwner) {
            if (it) {
                binding.loadingViewReg.visibility = View.VISIBLE
            } else {
                binding.loadingViewReg.visibility = View.GONE
            }
        }

        // If the historic list fails to load, the dialog's accept button leaves historic mode and
        // goes back to the pending list.
        lossesViewModel.historicLossListError.observe(viewLifecycleOwner) {
            context?.let { context ->
                DialogUtilsMerchandise.showInfoDialogOption(object : DialogClickListenerAcceptCallBack {
                    override fun clickActionButtonAccept(dialog: DialogInterface) {
                        dialog.dismiss();
                        lossesViewModel.setVisibleProgressBar(false);
                        lossesViewModel.setIsHistoric(false);
                        findNavController().navigateUp();
                    }
                }, getString(R.string.error_listing_historic_losses), context);
            }
        }

        // The emitted value is ignored; setAdapter reads the current value again and rebuilds the
        // whole adapter.
        lossesViewModel.pendingLosses.observe(viewLifecycleOwner) {
            setAdapter();
        }

        // Ignored in pending mode. An empty result shows a dialog that leaves historic mode and
        // goes back. Otherwise the list is passed back to the view model for processing.
        lossesViewModel.historicLossListSuccess.observe(viewLifecycleOwner) {
            if (isHistoric) {
                if (it.isEmpty()) {
                    context?.let { context ->
                        DialogUtilsMerchandise.showInfoDialogOption(object : DialogClickListenerAcceptCallBack {
                            override fun clickActionButtonAccept(dialog: DialogInterface) {
                                dialog.dismiss();
                                lossesViewModel.setVisibleProgressBar(false);
                                lossesViewModel.setIsHistoric(false);
                                findNavController().navigateUp();
                            }
                        }, getString(R.string.error_no_historic_losses), context);
                    }
                } else {
                    lossesViewModel.getHistoricLossesListData(it);
                }
            }
        }

        // Any emission opens the registry screen for the historic loss requested from a row tap.
        lossesViewModel.historicLossResponseSuccess.observe(viewLifecycleOwner) {
            findNavController().safelyNavigate(R.id.action_pendingLossesFragment_to_registryFragment);
        }

        // The error screen hides the progress bar so the list stays usable after a failed call.
        lossesViewModel.webserviceError.observe(viewLifecycleOwner) {
            lossesViewModel.setVisibleProgressBar(false);
            /*El mensaje del error contiene el id del recurso de texto*/
            Snackbar.make(binding.root.rootView, it.message!!.toInt(), Snackbar.LENGTH_SHORT).show();
        }
    }

    override fun onPause() {
        super.onPause();
        // Stops view model work while the screen is paused; onResume starts loading again.
        lossesViewModel.cancelJobs();
    }

    /*****************************SETUP_SWIPE*****************************************************/

    private fun setupSwipe(): ItemTouchHelper.SimpleCallback {
        // One Paint is shared by all draw calls, so color and text size are set again on every
        // frame.
        val p = Paint()

        // Drag directions are 0, so rows cannot be reordered; both horizontal swipes are enabled.
        return object: ItemTouchHelper.SimpleCallback(0,
            ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT) {
            override fun onMove(
                recyclerView: RecyclerView,
                viewHolder: RecyclerView.ViewHolder,
                target: RecyclerView.ViewHolder
            ): Boolean {
                // Moving items is not supported
                return false
            }

            // Only a right swipe discards. A left swipe falls through to the refresh below, which
            // puts the row back.
            override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                when (direction) {
                    ItemTouchHelper.RIGHT -> {
                        try {
                            // Other holder types are ignored.
                            if (viewHolder is PendingLossViewHolder) {
                                val lossInCurse = viewHolder.lossInCurse;
                                discardPendingLoss(lossInCurse);
                            }
                        } catch (ex: Exception) {
                            // Any failure, such as a warehouse or stock type not found in
                            // discardPendingLoss, reloads the pending list, and its observer
                            // rebuilds the adapter.
                            lossesViewModel.getPendingLossesData();
                            Log.e(TAG, "Exception discarding loss " + ex.message);
                        }
                    }
                }
                // Runs after every swipe so the swiped row is redrawn in place. The loss is only
                // removed once the dialog is confirmed.
                pendingLossesAdapter.notifyDataSetChanged();
            }

            override fun onChildDraw(c: Canvas, recyclerView: RecyclerView,
                                     viewHolder: RecyclerView.ViewHolder, dX: Float,
                                     dY: Float, actionState: Int,
                                     isCurrentlyActive: Boolean) {

                // Get RecyclerView item from the ViewHolder
                val itemView = viewHolder.itemView;

                // Draws only while swiping. Other action states draw nothing and skip the default
                // translation.
                if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {

                    // Text baseline at the row's vertical middle plus 5dp. For example, with top
                    // 100 and height 80 it is 140 plus 5dp in pixels.
                    val textY = itemView.top + itemView.height.toFloat() / 2 + Util.dpToPx(5, requireContext())

                    // A right swipe paints a red band between the row's left edge and left plus
                    // dX, behind the moving row.
                    if (dX > 0) {

                        // Set your color for positive displacement
                        p.color = requireContext().getColor(R.color.colorRedDelete);

                        // Draw Rect with varying right side, equal to displacement dX
                        c.drawRect(RectF(itemView.left + dX, itemView.top.toFloat(),
                            itemView.left.toFloat(), itemView.bottom.toFloat()), p);

                        p.color = Color.WHITE;
                        // The label is drawn 30dp in from the row's left edge, at a fixed spot
                        // that does not depend on dX.
                        p.textSize = Util.dpToPx(20, requireContext()).toFloat();

                        val textLabel = requireContext().getString(R.string.delete).uppercase();
                        c.drawText(
                            textLabel,
                            itemView.left.toFloat() + Util.dpToPx(30, requireContext()).toFloat(), textY, p);
                    } else if (dX < 0) {
                        // Returning before super means a left swipe does not move the row on
                        // screen.
                        return;
                    }

                    super.onChildDraw(c, recyclerView, viewHolder, dX, dY,
                        actionState, isCurrentlyActive)
                }
            }
        }
    }

    /**
     * Asks for confirmation before discarding. Confirming clears the loss in the view model and
     * rebuilds the list. Cancelling only refreshes the adapter to restore the swiped row. Nothing
     * happens if the fragment has no context.
     */
    private fun discardPendingLoss(lossInCurse: LossInCurse) {

        context?.let { context ->

            val dialogListenerConfirmLoss: DialogClickListener = object : DialogClickListener {

                override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
                    lossesViewModel.clearLossInCurse(lossInCurse);
                    setAdapter();
                    dialog.dismiss();
                }

                override fun clickNegativeButton(dialog: DialogInterface) {
                    pendingLossesAdapter.notifyDataSetChanged();
                    dialog.dismiss();
                }
            }

            // Matches the warehouse by codeStore and the stock type by stockId. The !! below
            // throws if either is missing, and onSwiped catches that and reloads.
            val warehouse = lossesViewModel.warehouseList.find { it.code == lossInCurse.codeStore };
            val type = lossesViewModel.stockTypeList.value?.find { it.stockTypeId == lossInCurse.stockId };

            DialogUtilsLosses.showDialogConfirmDelete(
                dialogListenerConfirmLoss, warehouse!!, type!!, context.getString(R.string.dialog_delete_loss), context);
        }

    }

    private fun setAdapter() {

        // Drops entries with an empty creationDate or an id below 0, then sorts ascending by
        // creationDate compared as text. A null list gives an empty one.
        val pendingLosses = lossesViewModel.pendingLosses.value
            ?.filter { it.creationDate.isNotEmpty() && it.lossInCurseId > -1 }
            ?.sortedBy { it.creationDate }
            ?.toMutableList() ?: mutableListOf();

        // A new adapter replaces the old one on every call. A null stock type list is passed as
        // empty.
        pendingLossesAdapter = PendingLossesAdapter(pendingLosses,
            lossesViewModel.warehouseList,
            lossesViewModel.stockTypeList.value ?: listOf(),
            object: PendingLossViewHolder.OnPendingLossClickListener {
                override fun onClick(
                    model: LossInCurse,
                    warehouse: Warehouse,
                    stockType: StockType
                ) {
                    // The row's warehouse and stock type are stored before either branch so the
                    // next screen can read them.
                    lossesViewModel.setVisibleProgressBar(true);
                    lossesViewModel.setActualWarehouse(warehouse)
                    lossesViewModel.setActualStockType(stockType);

                    if (isHistoric) {
                        // The historicLossResponseSuccess observer navigates to the registry once
                        // this request succeeds.
                        lossesViewModel.getHistoricLoss(model.lossInCurseId);
                    } else {

                        context?.let { context ->
                            /*Mostramos popup de resumen*/
                            DialogUtilsLosses.showDialogSummaryPendingLoss(object : DialogClickListener {
                                override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
                                    /*Enviamos a la vista de razones para confirmar merma*/
                                    lossesViewModel.setActualLossInCurse(model);
                                    findNavController().safelyNavigate(
                                        R.id.action_pendingLossesFragment_to_registryFragment);
                                    dialog.dismiss();
                                }

                                override fun clickNegativeButton(dialog: DialogInterface) {
                                    // Cancelling the summary only hides the progress bar shown by
                                    // the tap.
                                    lossesViewModel.setVisibleProgressBar(false);
                                    dialog.dismiss();
                                }

                            }, model.creationDate, warehouse, stockType = stockType, notifier = model.receptor, context = context);
                        }
                    }

                }
            });

        /*Adaptador del RecyclerView*/
        binding.rvPending.adapter = pendingLossesAdapter;
        pendingLossesAdapter.notifyDataSetChanged();
        // Ends the loading that started in onCreateView or onResume.
        lossesViewModel.setVisibleProgressBar(false);
    }

    override fun onResume() {
        super.onResume();

        // Only pending mode clears the selected warehouse; historic mode keeps it.
        if (!isHistoric) {
            /*Reiniciamos almacen seleccionado*/
            lossesViewModel.setActualWarehouse(null);
        }

        lossesViewModel.setVisibleProgressBar(true);

        /*Reiniciamos el adapter*/
        try {
            // Empties the old list so stale rows are not shown while new data loads.
            if (this::pendingLossesAdapter.isInitialized) {
                pendingLossesAdapter.pendingLosses = listOf()
                pendingLossesAdapter.notifyDataSetChanged();
            }
        } catch (ex: Exception) {
            Log.e(TAG, "Error onResume " + ex.message);
        }

        if (isHistoric) {
            // The historic list is requested only when there is no cached value or it is empty.
            if (lossesViewModel.historicLosses.value == null || lossesViewModel.historicLosses.value?.isEmpty() == true) {
                lossesViewModel.getHistoricLossesListWS();
            }
        } else {
            /*Obtenemos mermas pendientes*/
            lossesViewModel.getPendingLossesData();
        }

        /*Cambiamos la toolbar para este fragment*/
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(requireContext().getString(R.string.page_losses), listOf(MenuEnum.BACK) )
        )

        (requireContext() as? ToolbarCallBack)?.setCustomBackFunction {
            // Historic mode is switched off before going back, and then the default back handling
            // is restored.
            lossesViewModel.setIsHistoric(false);
            findNavController().navigateUp();

            (requireContext() as? ToolbarCallBack)?.resetBackFunction()
        }
    }

    companion object {
        const val TAG = "PendingLossesFragment"
    }
}
