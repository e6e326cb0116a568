/*
 * Lets the user pick a stock type for a transfer between the supplier and requester warehouses
 * held in the activity-scoped TransfersViewModel. onCreateView builds the binding, a step list and
 * a searchable stock list, then wires the search listener and the LiveData observers; onResume
 * rebuilds the list and resets the view model's stock type to its own stock. Tapping a stock
 * stores it in actualStockType and asks the view model whether a transfer already exists. The
 * transferExists observer then shows either a dialog that offers pending transfers or a
 * confirmation that navigates to the transfer registry.
 */
package com.privelix.barcelo.transfers.stocks

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.compose.ui.res.stringResource
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.tortaro.barcelo.compose_components.compose_dialogs.InfoDialog
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.interfaces.ComposeCallBack
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.losses.databinding.FragmentSelectStockLossesBinding
import com.tortaro.barcelo.losses.inventory.adapters.StockViewHolder
import com.tortaro.barcelo.losses.inventory.adapters.StocksAdapter
import com.tortaro.barcelo.losses.steps.StepAdapter
import com.tortaro.barcelo.losses.utils.DialogClickListener
import com.tortaro.barcelo.losses.utils.DialogUtilsLosses
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.ToolbarState
import com.privelix.barcelo.transfers.R
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel

class SelectStockTransfersFragment : Fragment() {
    /**
     * Assigned in init, so it can only be used from onCreateView onward.
     */
    lateinit var binding: FragmentSelectStockLossesBinding
    /**
     * Scoped to the activity, so warehouses chosen on earlier screens are read here and the stock
     * type set here reaches the next fragment.
     */
    internal val transfersViewModel: TransfersViewModel by activityViewModels()
    lateinit var stocksAdapter: StocksAdapter
    /**
     * Assigned only by a stock tap. The false branch of the transferExists observer reads it, so
     * that branch needs a tap to have happened first.
     */
    lateinit var actualStockType: StockType
    /**
     * Gates the navigation in the confirmation dialog through isIntervalValid.
     */
    private val safeAction = SafeSingleAction()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?): View {
        // init must run first because setListeners and setObservables both use the binding it
        // creates.
        init()
        setListeners()
        setObservables()
        return binding.root
    }

    private fun init() {
        binding = FragmentSelectStockLossesBinding.inflate(layoutInflater)
        // The hint is wrapped in a font tag so HtmlCompat renders it in that colour.
        val codeText = "<font color = #575a5d>" + resources.getString(R.string.hint_search_warehouse) + "</font>"
        binding.svStocks.queryHint = HtmlCompat.fromHtml(codeText, HtmlCompat.FROM_HTML_MODE_LEGACY)

        // The three step labels are the center, then the supplier warehouse name, then the
        // requester warehouse name, each prefixed by its label string.
        var list = listOf(UserProperties.center,
            "${getString(R.string.supplier)} ${transfersViewModel.actualSupplierWarehouse?.name}",
            "${getString(R.string.requester)} ${transfersViewModel.actualSolicitantWarehouse?.name}")

        binding.rvSteps.adapter = StepAdapter(list, 75)
        binding.rvSteps.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL,
            false)

        setAdapter()
    }

    private fun setAdapter() {
        // The starting items are filtered by the current query text, so a query still in the
        // SearchView keeps applying when the adapter is rebuilt.
        stocksAdapter = StocksAdapter(context,
            transfersViewModel.getFilteredStocks(binding.svStocks.query.toString()),
            object : StockViewHolder.OnStockClickListener { override fun onStockClick(options: StockType) {
            actualStockType = options
            // Both warehouse `!!` checks sit inside the try. A missing warehouse ends up in the
            // catch in the same way as a failure of checkExistingTransfer.
            try {
                transfersViewModel.checkExistingTransfer(
                    transfersViewModel.actualSolicitantWarehouse!!,
                    transfersViewModel.actualSupplierWarehouse!!, options)
            }catch (e:Exception){
                binding.cvWarningDialog.setContent {
                    InfoDialog(
                        DialogState.InfoDialogState(
                            stringResource(R.string.title_dialog_confirmation),  stringResource(R.string.error_creating_transfer)
                        ){
                            // Setting empty content removes the dialog. The user is then sent
                            // home, but only if the host context implements ComposeCallBack.
                            binding.cvWarningDialog.setContent { }
                            if (requireContext() is ComposeCallBack)
                                (requireContext() as ComposeCallBack).goHome()
                        }
                    )
                }
            }
        } })

        binding.rvStocks.layoutManager = LinearLayoutManager(context, RecyclerView.VERTICAL, false)
        binding.rvStocks.adapter = stocksAdapter
        stocksAdapter.notifyDataSetChanged()
    }

    private fun setListeners() {
        binding.svStocks.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                try {
                    // The text is lowercased before filtering here, while setAdapter passes the
                    // query unchanged. A failure is logged, and the list then keeps its previous
                    // items.
                    stocksAdapter.showList(transfersViewModel.getFilteredStocks(newText.lowercase()))
                } catch (e: Exception) {
                    Log.e("SelectInvetoryLF", "Caught exception onQueryTextChange: ${e.message}")
                }
                // Returning false leaves the SearchView's default handling in place. Submit
                // returns true, so pressing search does nothing more.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }
        })
    }

    private fun setObservables() {
        transfersViewModel.loadingVisibility.observe(viewLifecycleOwner) { s ->
            if (s) binding.loadingViewReg.visibility = View.VISIBLE else binding.loadingViewReg.visibility =
                View.GONE
        }
        // A true value means a transfer already exists for the tapped stock and warehouses. A
        // false value leads on to confirming a new one.
        transfersViewModel.transferExists.observe(viewLifecycleOwner) { s ->
            if (s){
                context?.let { context ->
                    DialogUtilsLosses.showDialogTwoOptions(
                        object : DialogClickListener {
                            // Accepting keeps the user on this screen and hides the progress bar.
                            override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
                                transfersViewModel.setVisibleProgressBar(false)
                                dialog.dismiss()
                            }

                            override fun clickNegativeButton(dialog: DialogInterface) {
                                // The other button leaves for the pending transfers screen.
                                findNavController().safelyNavigate(R.id.action_selectStockTransfersFragment_to_pendingTransfersFragment)
                                dialog.dismiss()
                            }
                        }, context.getString(R.string.dialog_transfer_open),
                        context.getString(com.tortaro.barcelo.losses.R.string.button_accept_confirmation),
                        context.getString(R.string.dialog_btn_go_pending_transfers),
                        context
                    )
                }
            }else{
                context?.let { context ->

                    if (!actualStockType.isSlogan){
                         actualStockType.provName = context.getString(com.tortaro.barcelo.losses.R.string.own_stock)
                    }

                    DialogUtilsLosses.showDialogConfirmLossCreation(object : DialogClickListener {

                        override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
                            transfersViewModel.setVisibleProgressBar(true)
                            transfersViewModel.setActualStockType(actualStockType)
                            // When the interval check fails, the dialog stays open with the
                            // progress bar shown and the stock type already stored.
                            if (safeAction.isIntervalValid()) {
                                findNavController().safelyNavigate(R.id.action_selectStockTransfersFragment_to_transferRegistryFragment)
                                dialog.dismiss()
                            }
                        }

                        override fun clickNegativeButton(dialog: DialogInterface) {
                            transfersViewModel.setVisibleProgressBar(false)
                            dialog.dismiss()
                        }
                    }, transfersViewModel.actualSupplierWarehouse!!, actualStockType,
                        context, transfersViewModel.actualSolicitantWarehouse!!)}
            }


        }
    }

    override fun onResume() {
        super.onResume()
        setAdapter()
        // The stock type is reset to own stock on every resume. The tapped stock is stored only
        // when the confirmation is accepted.
        transfersViewModel.setActualStockType(transfersViewModel.getOwnStock())
        if (requireContext() is ToolbarCallBack)
            (requireContext() as ToolbarCallBack).updateToolbarState(
                ToolbarState(requireContext().getString(R.string.page_transfers),listOf(MenuEnum.BACK))
            )
        // Hides any progress bar left visible by the confirmation step.
        transfersViewModel.setVisibleProgressBar(false)
    }

    override fun onStop() {
        super.onStop()
        // Clearing the query with submit set to false means the next setAdapter, called in
        // onResume, filters with empty text.
        binding.svStocks.setQuery("", false)
    }

    companion object {
        const val TAG = "SelectStockTFragment"
    }
}
