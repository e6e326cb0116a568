/*
 * Shows a searchable list of historical orders and opens the detail screen for the order the user
 * taps. onCreateView inflates the binding, registers the LiveData observers and then asks the view
 * model for the list. The list reaches listHistoricalOrderSuccess, which builds the adapter and
 * wires up search. A tap requests that order's detail, and a successful detail is written to the
 * activity-scoped navigation view model before navigating. Failures and empty results show as
 * snackbars.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view

import android.os.Bundle
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentHistoricalBinding
import com.tortaro.barcelo.merchandise.entries.historical.adapter.HistoricalAdapter
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.model.module.order.HistoricalOrder
import com.tortaro.barcelo.persistence.historical.RegisterDetailResponseModel
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class HistoricalFragment : Fragment() {
    private lateinit var binding: FragmentHistoricalBinding
    /**
     * Set from the detail-success observer just before navigating, so it is only read after a
     * detail has arrived.
     */
    private lateinit var entry: RegisterDetailResponseModel
    private val viewModel: EntriesViewModel by activityViewModels()

    /**
     * Activity-scoped so the detail destination can read the order and entry stored here.
     */
    private val navigationToHistoricDeliveryViewModel: NavigationToHistoricDeliveryViewModel by activityViewModels()
    /**
     * Stays null until the first non-empty list arrives, so filter calls made before then do
     * nothing.
     */
    private var historicalAdapter: HistoricalAdapter? = null
    private lateinit var order: HistoricalOrder
    /**
     * Keeps the pending debounced filter so that each keystroke can cancel the previous one.
     */
    private var searchJob: Job? = null

    override fun onCreateView (
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        // The binding must exist before the observers and the list request touch it.
        init()
        settingObservables()
        getHistoricalOrders()
        return binding.root
    }

    private fun getHistoricalOrders() = runBlocking {
        viewModel.getListHistoricalOrder()
    }

    private fun init() {
        binding = FragmentHistoricalBinding.inflate(layoutInflater)
    }

    /**
     * A new adapter is built every time a list is delivered, and the current query is applied
     * again so the refreshed list stays filtered.
     */
    private fun loadHistoricalOrders(historicalOrders: List<HistoricalOrder>) {
        context?.apply {
            // The click stores the order and then requests its detail; the second callback
            // argument is ignored.
            historicalAdapter = HistoricalAdapter(this, historicalOrders) {
                ho, _ ->
                order = ho
                getHistoricalDetail(ho)
            }
            binding.rvHistorical.layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.rvHistorical.adapter = historicalAdapter
            settingSearch()
            historicalAdapter?.filter?.filter(binding.historicalSearch.query)
            binding.historicalSearch.clearFocus()
        }
    }

    private fun settingObservables() {
        // While loading, TYPE_NULL stops typing in the search field, and the text input type comes
        // back once loading ends.
        viewModel.loadingVisibility.observe(viewLifecycleOwner) {
                loading ->
            binding.historicalSearch.clearFocus()
            if (loading){
                binding.pbLoading.visibility = View.VISIBLE
                binding.historicalSearch.inputType = InputType.TYPE_NULL
            } else{
                binding.pbLoading.visibility = View.GONE
                binding.historicalSearch.inputType = InputType.TYPE_CLASS_TEXT
            }
            // The order handed on comes from actualOrder in the view model, cast to a nullable
            // HistoricalOrder, not from this fragment's order field.
            viewModel.listHistoricalDetailSuccess.observe(viewLifecycleOwner) {
                runBlocking {
                    entry = it
                    navigationToHistoricDeliveryViewModel.order =
                        viewModel.actualOrder.value as HistoricalOrder?
                    navigationToHistoricDeliveryViewModel.entry = entry
                    findNavController().safelyNavigate(R.id.action_historicalFragment_to_detailEntryFragment)
                }
            }
            viewModel.listHistoricalDetailFail.observe(viewLifecycleOwner) { app ->
                context?.let {
                    // A snackbar shows only when a message is present, and a blank message falls
                    // back to the generic error string.
                    app?.message?.also {
                        Snackbar.make(
                            binding.root,
                            it.ifBlank { getString(R.string.error_prerregisters) },
                            Snackbar.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

        viewModel.listHistoricalOrderSuccess.observe(viewLifecycleOwner) {
            runBlocking {
                // An empty list shows an error instead of a list, and the previous adapter, if
                // any, is left in place.
                if (it.isNotEmpty()){
                    loadHistoricalOrders(it)
                } else {
                    Snackbar.make(binding.root, context?.getString(R.string.error_unknow) ?: "", Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        viewModel.listHistoricalOrderFail.observe(viewLifecycleOwner) { app ->
            context?.let { context->
                app?.message?.also {
                    Snackbar.make(
                        binding.root,
                        it.ifBlank { Util.mapErrorHttpWithCode(context, app.code) },
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            }
        }
    }

    private fun settingSearch() {
        binding.historicalSearch.queryHint =  HtmlCompat.fromHtml(
            "<font color = #575a5d>"+ resources.getString(R.string.hint_search_order) + "</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.historicalSearch.setOnQueryTextListener(object : SearchView.OnQueryTextListener,
            androidx.appcompat.widget.SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                return false
            }

            // Example: if "a" and then "ab" are typed within 150 ms, the "a" job is cancelled and
            // only "ab" is filtered.
            override fun onQueryTextChange(newText: String?): Boolean {
                searchJob?.cancel()
                if (newText != null){
                    // Debounce filtering while the user types
                    searchJob = viewModel.viewModelScope.launch {
                        delay(150)
                        historicalAdapter?.filter?.filter(newText)
                    }
                } else
                    historicalAdapter?.filter?.filter("")
                // Returning false leaves the SearchView's default handling in place.
                return false
            }
        })
    }

    /**
     * The result is not returned here; it arrives through the detail success and fail observers.
     */
    private fun getHistoricalDetail(order: HistoricalOrder) = runBlocking {
            viewModel.getListHistoricalDetail(order)
    }

}
