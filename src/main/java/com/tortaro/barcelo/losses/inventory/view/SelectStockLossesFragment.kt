/*
 * Lets the user pick a stock type within the warehouse already chosen in the shared
 * LossesViewModel, as a step before registering a loss. init inflates the view, fills the step
 * list with the center and warehouse names and builds the stock list, and the search field
 * refilters that list on each keystroke. Tapping a stock stores it in actualStockType and asks the
 * view model whether a loss already exists. The lossExists observer then shows either a dialog
 * leading to pending losses or a confirmation that saves the stock type and opens the transfer
 * registry. onResume rebuilds the list and the toolbar, and onStop clears the search text.
 */
package com.tortaro.barcelo.losses.inventory.view

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.databinding.FragmentSelectStockLossesBinding
import com.tortaro.barcelo.losses.inventory.adapters.StockViewHolder
import com.tortaro.barcelo.losses.inventory.adapters.StocksAdapter
import com.tortaro.barcelo.losses.steps.StepAdapter
import com.tortaro.barcelo.losses.utils.DialogClickListener
import com.tortaro.barcelo.losses.utils.DialogUtilsLosses
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.util.ToolbarState
import java.util.Locale

class SelectStockLossesFragment : Fragment() {

    companion object {
        const val TAG = "SelectInvetoryLF"
    }

    private lateinit var binding: FragmentSelectStockLossesBinding
    /**
     * Scoped to the activity, so the selected warehouse, stock type and loss flags are shared with
     * the other fragments of the flow.
     */
    private val lossesViewModel: LossesViewModel by activityViewModels()

    // ----- ALMACENES
    internal lateinit var actualStockType: StockType

    // ----- ADAPTADORES

    lateinit var stocksAdapter: StocksAdapter

    // ----- Creacion de la vista y vinculacion con el XML
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Vinculación con XML
        init()
        // Order matters: init creates binding and stocksAdapter, which the listeners and observers
        // then use.
        setListeners()
        setObservables()
        return binding.root
    }

    // ----- Función que vincula la vista con el ViewModel.
    private fun init() {
        binding = FragmentSelectStockLossesBinding.inflate(layoutInflater)
        // Legacy HTML mode lets the font tag color the hint text.
        binding.svStocks.queryHint = HtmlCompat.fromHtml(
            "<font color = #575a5d>${resources.getString(R.string.hint_search_warehouse)}</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        //Iniciar los barra de pasos de la activity con los almacenes
        var warehousesTree = listOf<String>()
        // If actualWarehouse is null the !! throws, the screen navigates back up, and the step
        // list is built from the empty list.
        try {
            warehousesTree = listOf(
                UserProperties.center, lossesViewModel.actualWarehouse?.name!!)
        } catch (exc: Exception) {
            findNavController().navigateUp()
        }
        val stepAdapter = StepAdapter(warehousesTree, 94)
        binding.rvSteps.adapter = stepAdapter
        binding.rvSteps.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        setAdapter()
    }

    private fun setAdapter() {
        // Filters with whatever text the search field holds when the adapter is built or rebuilt.
        val filteredStockList = lossesViewModel.getFilteredStocks(binding.svStocks.query.toString())
        val onClickStock = StockViewHolder.OnStockClickListener { stockModel ->
            actualStockType = stockModel
            lossesViewModel.checkExistingLoss(lossesViewModel.actualWarehouse!!, stockModel)
        }
        stocksAdapter = StocksAdapter(context, filteredStockList, onClickStock)
        binding.rvStocks.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
        binding.rvStocks.adapter = stocksAdapter
        stocksAdapter.notifyDataSetChanged()
    }

    private fun setListeners() {
        binding.svStocks.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning true marks the submit as handled, since filtering already happens on
                // every text change.
                return true
            }

            override fun onQueryTextChange(newText: String): Boolean {
                return try {
                    // The text is lowercased with Locale.ROOT so the filter does not depend on the
                    // device language. On an exception the error is only logged and the list keeps
                    // its previous contents.
                    stocksAdapter.showList(lossesViewModel.getFilteredStocks(newText.lowercase(Locale.ROOT)))
                    false
                } catch (e: Exception) {
                    Log.e(TAG, "Caught exception onQueryTextChange: " + e.message)
                    false
                }
            }
        })
    }

    private fun setObservables() {
        lossesViewModel.loadingVisibility.observe(viewLifecycleOwner) { visible: Boolean ->
            if (visible) {
                binding.loadingViewReg.visibility = View.VISIBLE
            } else {
                binding.loadingViewReg.visibility = View.GONE
            }
        }
        // Reacts to the result of checkExistingLoss started by a stock tap.
        lossesViewModel.lossExists.observe(viewLifecycleOwner) { exists: Boolean ->
            if (exists) {
                context?.let { ctx ->
                    DialogUtilsLosses.showDialogTwoOptions(
                        object : DialogClickListener {
                            // The positive button keeps the user on this screen and hides the
                            // progress bar, while the negative one clears the historic flag and
                            // opens pending losses.
                            override fun clickPositiveButton(dialog: DialogInterface, row: Any?) {
                                lossesViewModel.setVisibleProgressBar(false)
                                dialog.dismiss()
                            }

                            override fun clickNegativeButton(dialog: DialogInterface) {
                                lossesViewModel.setIsHistoric(false)
                                findNavController().safelyNavigate(R.id.action_selectStockLossesFragment_to_pendingLossesFragment)
                                dialog.dismiss()
                            }

                        }, ctx.getString(R.string.dialog_loss_open), ctx.getString(
                            R.string.button_accept_confirmation
                        ),
                        ctx.getString(R.string.dialog_btn_go_pending_losses), ctx
                    )
                }
            } else {
                // Stocks not flagged isSlogan get the own-stock label as provName before the
                // confirmation dialog shows them.
                if (!actualStockType.isSlogan) actualStockType.provName = requireContext().getString(
                    R.string.own_stock)
                context?.let {
                    DialogUtilsLosses.showDialogConfirmLossCreation(
                        object : DialogClickListener {
                            override fun clickPositiveButton(dialog: DialogInterface, row: Any?) {
                                // The progress bar is shown and the stock type is saved in the
                                // view model before navigating, so the transfer registry screen
                                // can read it.
                                lossesViewModel.setVisibleProgressBar(true)
                                lossesViewModel.setActualStockType(actualStockType)
                                findNavController().safelyNavigate(R.id.action_selectStockLossesFragment_to_transferRegistryFragment)
                                dialog.dismiss()
                            }

                            override fun clickNegativeButton(dialog: DialogInterface) {
                                lossesViewModel.setVisibleProgressBar(false)
                                dialog.dismiss()
                            }

                        },
                        lossesViewModel.actualWarehouse!!,
                        actualStockType,
                        it
                    )
                }
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Rebuilt on every resume so the list reflects current view model data. The actual stock
        // type is then reset to the own stock until the user taps another one, and the toolbar is
        // updated only when the context implements ToolbarCallBack.
        setAdapter()
        lossesViewModel.setActualStockType(
            lossesViewModel.getOwnStock())
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                title = requireContext().getString(R.string.page_losses),
                icons = listOf(MenuEnum.BACK)
            )
        )
        // Hides any progress bar left on, such as the one the confirmation's positive button turns
        // on before leaving this screen.
        lossesViewModel.setVisibleProgressBar(false)
    }

    override fun onStop() {
        super.onStop()
        // Empties the search text without submitting it, so the next visit builds its list from an
        // empty query.
        binding.svStocks.setQuery("", false)
    }
}
