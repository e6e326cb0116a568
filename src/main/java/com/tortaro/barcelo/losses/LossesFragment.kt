/*
 * Shows two tabs of warehouse lists and starts a loss registration through an activity-scoped
 * LossesViewModel. onCreateView builds the binding and pager, wires the historic button and the
 * observers, then requests the warehouse list. When stockTypeList emits for a chosen warehouse,
 * several stock types lead to a stock selection screen; a single one leads to checkExistingLoss.
 * Its result on lossExists opens either a dialog that can go to pending losses or a confirmation
 * dialog that leads to the registry screen. onResume clears the chosen warehouse and the historic
 * flag, and onPause cancels the view model's jobs.
 */
package com.tortaro.barcelo.losses

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.tabs.TabLayoutMediator
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.losses.databinding.FragmentLossesBinding
import com.tortaro.barcelo.losses.utils.DialogClickListener
import com.tortaro.barcelo.losses.utils.DialogUtilsLosses
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.losses.warehouse.adapters.WarehouseLossesStateAdapter
import com.tortaro.barcelo.losses.warehouse.view.SelectWarehousesFragment
import com.tortaro.barcelo.util.ToolbarState

class LossesFragment : Fragment() {


    /**
     * Scoped to the activity, so the warehouse, stock type and historic flag set here outlive this
     * fragment and are shared with other fragments of the same activity.
     */
    private val lossesViewModel by activityViewModels<LossesViewModel>()
    private lateinit var binding: FragmentLossesBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // init must run first because it assigns binding, which the listeners and observers below
        // use.
        init()
        setListeners()
        setObservables()
        lossesViewModel.getWarehousesList()
        return binding.root
    }

    private fun init() {
        binding = FragmentLossesBinding.inflate(layoutInflater)
        lossesViewModel.apply {
            // LiveData hands its last stockTypeList to a new observer; with the warehouse cleared,
            // that replayed list is ignored by the null check in its observer instead of reopening
            // a flow.
            setActualWarehouse(null)
            setVisibleProgressBar(true)
        }
        // Position 0 holds the favorites list (true) and position 1 the full list (false); the tab
        // titles below and the indices in changePage rely on this order.
        val adapter = WarehouseLossesStateAdapter(
            arrayListOf(
                SelectWarehousesFragment.newInstance(true),
                SelectWarehousesFragment.newInstance(false)
            ), childFragmentManager, lifecycle
        )
        binding.pager.apply {
            this.adapter = adapter
            // Swiping is off, so the page changes only through the tabs or changePage.
            isUserInputEnabled = false
        }
        TabLayoutMediator(binding.tabs, binding.pager) { tab, position ->
            when (position) {
                0 -> tab.text = context?.getString(R.string.tabitem_favorite_warehouse)
                1 -> tab.text = context?.getString(R.string.tabitem_all_warehouse)
            }
        }.attach()
    }

    private fun setListeners() {
        binding.fabHistoric.setOnClickListener { view ->
            lossesViewModel.isHistoric = true
            findNavController().safelyNavigate(R.id.action_lossesFragment_to_pendingLossesFragment)
        }
    }

    private fun setObservables() {
        lossesViewModel.loadingVisibility.observe(viewLifecycleOwner) { isVisible ->
            if (isVisible){
                binding.loadingViewReg.visibility = View.VISIBLE
            }else{
                binding.loadingViewReg.visibility = View.GONE
            }
        }

        lossesViewModel.changePage.observe(viewLifecycleOwner) {
            changePage(it)
        }


        // With several stock types the user picks one; otherwise the loss check runs directly
        lossesViewModel.stockTypeList.observe(viewLifecycleOwner) { stockTypeList ->
            try {
                // With no warehouse chosen, the emission does nothing.
                lossesViewModel.actualWarehouse?.let { warehouse ->
                    if (stockTypeList.size > 1) {
                        findNavController().safelyNavigate(R.id.action_lossesFragment_to_selectStockLossesFragment)
                    } else {
                        lossesViewModel.checkExistingLoss(warehouse)
                    }
                }

            } catch (e: UninitializedPropertyAccessException) {
                Log.e(TAG, "Actual warehouse not initialized")
            }
        }


        // True opens a dialog whose accept button only hides the progress bar and whose other
        // button goes to pending losses.
        lossesViewModel.lossExists.observe(viewLifecycleOwner) { exists ->
            if (exists) {
                context?.let { context ->
                    val listener = object : DialogClickListener {
                        override fun clickPositiveButton(
                            dialogInterface: DialogInterface,
                            any: Any?
                        ) {
                            lossesViewModel.setVisibleProgressBar(false)
                            dialogInterface.dismiss()
                        }

                        override fun clickNegativeButton(
                            dialogInterface: DialogInterface
                        ) {
                            findNavController().safelyNavigate(
                                R.id.action_lossesFragment_to_pendingLossesFragment
                            )
                            dialogInterface.dismiss()
                        }
                    }
                    DialogUtilsLosses.showDialogTwoOptions(
                        listener,
                        context.getString(R.string.dialog_loss_open),
                        context.getString(R.string.button_accept_confirmation),
                        context.getString(R.string.dialog_btn_go_pending_losses),
                        context
                    )
                }
            } else {
                // A null or empty list hides the progress bar and ends this emission; otherwise
                // the first stock type is used, since this branch is reached when only one was
                // offered.
                val stockType = lossesViewModel.stockTypeList.value?.firstOrNull() ?: run {
                    lossesViewModel.setVisibleProgressBar(false)
                    return@observe
                }

                // Renames the object held in the view model's list, so the new name is also seen
                // by later readers of stockTypeList.
                stockType.provName = requireContext().getString(R.string.own_stock)

                lossesViewModel.actualWarehouse?.let { warehouse ->
                    context?.let { context ->
                        val listener = object : DialogClickListener {
                            override fun clickPositiveButton(
                                dialogInterface: DialogInterface,
                                any: Any?
                            ) {
                                // Read again at click time because onResume or init can clear the
                                // warehouse while the dialog is open.
                                lossesViewModel.actualWarehouse?.let {
                                    lossesViewModel.setActualStockType(stockType)
                                    findNavController().safelyNavigate(R.id.action_lossesFragment_to_registryFragment)
                                }
                                dialogInterface.dismiss()
                            }

                            override fun clickNegativeButton(
                                dialogInterface: DialogInterface
                            ) {
                                lossesViewModel.setVisibleProgressBar(false)
                                dialogInterface.dismiss()
                            }
                        }

                        DialogUtilsLosses.showDialogConfirmLossCreation(
                            listener,
                            warehouse,
                            stockType,
                            context
                        )
                    }
                }
            }
        }
    }

    /**
     * Runs on every return to this screen, so the historic flag and chosen warehouse set before
     * leaving do not carry over.
     */
    override fun onResume() {
        super.onResume()
        lossesViewModel.setActualWarehouse(null)
        lossesViewModel.isHistoric = false
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                requireContext().getString(R.string.page_losses),
                listOf(MenuEnum.BACK)
            )
        )
        lossesViewModel.setVisibleProgressBar(false)
    }

    override fun onPause() {
        super.onPause()
        // Stops view-model work that would otherwise post results while this screen is not in the
        // foreground.
        lossesViewModel.cancelJobs()
    }

    /**
     * True selects page 1 (all warehouses), false page 0 (favorites), without scrolling animation.
     */
    private fun changePage(isSelected: Boolean) {
        if (isSelected) {
            binding.pager.setCurrentItem(1, false)
        } else {
            binding.pager.setCurrentItem(0,false)
        }
        binding.pager.adapter?.notifyDataSetChanged()
        // postValue delivers on the main thread later, after this method has returned.
        lossesViewModel.retrievedWarehouses.postValue(true)
    }

    companion object {
        const val TAG = "LossesFragment"
    }
}
