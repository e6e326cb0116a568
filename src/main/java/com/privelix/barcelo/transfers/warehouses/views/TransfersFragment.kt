/*
 * Hosts a two-tab picker of warehouses for stock transfers, in supplier or requester mode, backed
 * by the activity-scoped TransfersViewModel. On view creation it builds the pager and wires
 * listeners and LiveData observers, then asks the view model for the warehouse list. The observers
 * then drive the flow: changePage switches tabs, stockTypeList picks between stock selection and a
 * check for an existing transfer, and transferExists shows either a pending-transfer dialog or a
 * confirmation that leads to transfer registry. The progress bar flag is shared state, so every
 * exit path from these steps hides it again.
 */
package com.privelix.barcelo.transfers.warehouses.views

import android.content.DialogInterface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.google.android.material.tabs.TabLayoutMediator
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.losses.databinding.FragmentLossesBinding
import com.tortaro.barcelo.losses.utils.DialogClickListener
import com.tortaro.barcelo.losses.utils.DialogUtilsLosses
import com.tortaro.barcelo.losses.warehouse.adapters.WarehouseLossesStateAdapter
import com.tortaro.barcelo.util.ToolbarState
import com.privelix.barcelo.transfers.R
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel

class TransfersFragment : Fragment() {

    private lateinit var binding: FragmentLossesBinding
    /**
     * Scoped to the activity, so the selected warehouses, stock types and flags survive navigation
     * to and from sibling transfer screens.
     */
    internal val transfersViewModel: TransfersViewModel by activityViewModels()

    private lateinit var warehouseMode: String

    companion object {
        const val TAG = "TransfersFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Any value other than "REQUESTER" is treated as supplier mode in the toolbar title, and
        // only "REQUESTER" enables the stock-type branch below.
        warehouseMode = arguments?.getString("warehouseMode") ?: "SUPPLIER"
        init()
        setListeners()
        setObservables()
        transfersViewModel.getWarehousesList(warehouseMode)
        return binding.root
    }

    private fun init() {
        binding = FragmentLossesBinding.inflate(layoutInflater)
        // The spinner stays visible until changePage arrives or onResume hides it.
        transfersViewModel.setVisibleProgressBar(true)
        // Both tabs share the same mode; the Boolean is true for the favourites page (index 0) and
        // false for the all-warehouses page (index 1), matching the tab titles below.
        val sectionsPagerAdapter = WarehouseLossesStateAdapter(
            arrayListOf(
                SelectWarehousesFragment.newInstance(true, warehouseMode),
                SelectWarehousesFragment.newInstance(false, warehouseMode)
            ),
            childFragmentManager,
            lifecycle,
        )
        binding.pager.adapter = sectionsPagerAdapter
        // Swiping is disabled, so the visible page changes only through changePage.
        binding.pager.isUserInputEnabled = false
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            when (position) {
                0 -> {
                    tab.text = context?.getString(R.string.tabitem_favorite_warehouse)
                }
                1 -> {
                    tab.text = context?.getString(R.string.tabitem_all_warehouse)
                }
            }
        }.attach()
    }

    private fun setListeners() {

        binding.fabHistoric.setOnClickListener {
            // Marks the history view before navigating; onResume resets it to false when the user
            // returns.
            transfersViewModel.setIsHistoric(true)
            findNavController().safelyNavigate(R.id.action_transfersFragment_to_pendingTransfersFragment)
        }
    }

    private fun setObservables() {
        transfersViewModel.loadingVisibility.observe(viewLifecycleOwner) { visible ->
            if (visible) {
                binding.loadingViewReg.visibility = View.VISIBLE
            } else {
                binding.loadingViewReg.visibility = View.GONE
            }
        }
         transfersViewModel.changePage.observe(viewLifecycleOwner){
            changePage(it)
            // Hides the spinner only after the page switch, so the initial load keeps it visible
            // until the data decides the tab.
            transfersViewModel.setVisibleProgressBar(false)
        }
        transfersViewModel.stockTypeList.observe(viewLifecycleOwner) { list ->
            if (transfersViewModel.actualSupplierWarehouse != null) {
                if (warehouseMode == "REQUESTER") {
                    // Two or more stock types require an explicit choice on another screen, while
                    // zero or one go straight to the existing-transfer check.
                    if (list.size > 1) {
                        findNavController().safelyNavigate(R.id.action_transfersFragment_to_selectStockTransfersFragment)
                    } else {
                        transfersViewModel.checkExistingTransfer(
                            transfersViewModel.actualSolicitantWarehouse!!,
                            transfersViewModel.actualSupplierWarehouse!!
                        )


                    }
                }
            }
        }
        transfersViewModel.transferExists.observe(viewLifecycleOwner) {
            if (it) {
                context?.let { ctx ->
                    val dialogClickListener = object : DialogClickListener {
                        // Accepting only closes the dialog and stays on this screen.
                        override fun clickPositiveButton(dialog: DialogInterface, id: Any?) {
                            transfersViewModel.setVisibleProgressBar(false)
                            dialog.dismiss()
                        }

                        override fun clickNegativeButton(dialog: DialogInterface) {

                            findNavController().safelyNavigate(R.id.action_transfersFragment_to_pendingTransfersFragment)
                            dialog.dismiss()
                        }
                    }
                    DialogUtilsLosses.showDialogTwoOptions(
                        dialogClickListener,
                        ctx.getString(R.string.dialog_transfer_open),
                        ctx.getString(com.tortaro.barcelo.losses.R.string.button_accept_confirmation),
                        ctx.getString(R.string.dialog_btn_go_pending_transfers),
                        ctx
                    )
                }
            } else {
                // With no stock type there is nothing to confirm, so the spinner is hidden and the
                // observer returns without a dialog.
                val stockType = transfersViewModel.stockTypeList.value?.firstOrNull() ?: run {
                    transfersViewModel.setVisibleProgressBar(false)
                    return@observe
                }
                context?.let { ctx ->
                    stockType.provName = ctx.getString(com.tortaro.barcelo.losses.R.string.own_stock)
                    val dialogClickListener = object : DialogClickListener {
                        override fun clickPositiveButton(dialog: DialogInterface, id: Any?) {
                            transfersViewModel.setVisibleProgressBar(true)
                            transfersViewModel.setActualStockType(stockType)

                            val currentDestination = findNavController().currentDestination
                            // Navigates only if this fragment is still the current destination, so
                            // the action id is valid; otherwise the spinner is hidden and nothing
                            // happens.
                            if (currentDestination?.label.toString() == "TransfersFragment") {
                                findNavController().safelyNavigate(R.id.action_transfersFragment_to_transferRegistryFragment)
                            } else {
                                transfersViewModel.setVisibleProgressBar(false)
                            }

                            dialog.dismiss()
                        }

                        override fun clickNegativeButton(dialog: DialogInterface) {
                            transfersViewModel.setVisibleProgressBar(false)
                            dialog.dismiss()
                        }
                    }
                    // Both warehouses are dereferenced with !! here, relying on the stockTypeList
                    // guard having run first.
                    DialogUtilsLosses.showDialogConfirmLossCreation(
                        dialogClickListener,
                        transfersViewModel.actualSupplierWarehouse!!,
                        stockType,
                        ctx,
                        transfersViewModel.actualSolicitantWarehouse!!
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Clears the flag set by the history button once this screen is visible again.
        transfersViewModel.setIsHistoric(false)
        changeWarehouseMode(warehouseMode)
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
                ToolbarState(
                    if (warehouseMode == "SUPPLIER") {
                        requireContext().getString(R.string.title_supplier)
                    } else {
                        requireContext().getString(R.string.title_requester)
                    }, listOf(
                        MenuEnum.BACK
                    )
                )
            )
        // Reloads the warehouse list on every resume, so returning from another screen shows fresh
        // data.
        transfersViewModel.getWarehousesList(warehouseMode)
        transfersViewModel.setVisibleProgressBar(false)
    }

    /**
     * true selects page 1 (all warehouses) and false selects page 0 (favourites), without
     * animation. The retrieved list is then replaced with the view model's filter for an empty
     * query and false. Any exception is reported as a short Snackbar instead of propagating.
     */
    private fun changePage(
        change: Boolean
    ) {
        try {
            if (change) {
                binding.pager.setCurrentItem(1, false)
            } else {
                binding.pager.setCurrentItem(0, false)
            }
            binding.pager.adapter?.notifyDataSetChanged()
            // postValue delivers the list asynchronously on the main thread, after this method
            // returns.
            transfersViewModel.retrievedWarehouses.postValue(
                transfersViewModel.getFilteredWarehouses("", false)
            )
        } catch (e: Exception) {
            Snackbar.make(binding.root, R.string.error, Snackbar.LENGTH_SHORT).show()
        }
    }

    private fun changeWarehouseMode(it: String) {
        // Keeps the view model's mode in line with this fragment's argument each time the screen
        // resumes.
        transfersViewModel.setWarehouseMode1(it)
    }

}
