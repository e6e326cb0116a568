/*
 * Shows a searchable list of warehouses drawn from the activity-scoped TransfersViewModel and
 * records the one the user picks. onCreateView restores the favorites flag and mode from the
 * arguments, inflates the binding in init, then wires the search listener and the warehouse
 * observer. Every refresh goes through showList, which passes the query, the favorites flag and
 * whether the mode is "SUPPLIER" to the view model's filter. A pick stores the warehouse, then
 * goes back, reopens the transfers screen as requester, or loads stocks, depending on the mode.
 */
package com.privelix.barcelo.transfers.warehouses.views

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.google.firebase.analytics.FirebaseAnalytics
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.databinding.FragmentSelectWarehousesLossesBinding
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.losses.warehouse.adapters.WarehousesAdapter
import com.tortaro.barcelo.losses.warehouse.view.WarehouseViewHolder
import com.privelix.barcelo.transfers.viewmodel.TransfersViewModel

class SelectWarehousesFragment : Fragment() {

    private lateinit var binding: FragmentSelectWarehousesLossesBinding
    /**
     * Scoped to the activity, so the selected warehouse and favorites set here are seen by other
     * fragments of the same activity.
     */
    private val transfersViewModel: TransfersViewModel by activityViewModels()
    private lateinit var warehousesAdapter: WarehousesAdapter

    // newInstance keeps both in the arguments too; onCreateView reads them back, so a fragment
    // that the system recreates still has them.
    var isFavorite = false
    /**
     * Can stay uninitialized, so onClick and showList check isInitialized before reading it.
     */
    lateinit var warehouseMode: String

    companion object {
        @JvmStatic
        fun newInstance(favorite: Boolean, mode: String): SelectWarehousesFragment {
            return SelectWarehousesFragment().apply {
                isFavorite = favorite
                warehouseMode = mode
                arguments = bundleOf("isFavorite" to favorite, "warehouseMode" to mode)

            }
        }

        const val TAG = "SelectWarehousesFragmentT"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        arguments?.let {
            isFavorite = it.getBoolean("isFavorite")
            // A missing string leaves warehouseMode as it was rather than assigning a default.
            it.getString("warehouseMode")?.let { mode -> warehouseMode = mode }
        }
        // init must come first, because setListeners and setObservables use binding and
        // warehousesAdapter, which init assigns.
        init()
        setListeners()
        setObservables()

        return binding.root
    }

    private fun init() {
        binding = FragmentSelectWarehousesLossesBinding.inflate(layoutInflater)

        binding.rvWarehouses.layoutManager = LinearLayoutManager(context)
        // The hint goes through HTML so the font tag colours the hint text.
        binding.svWarehouses.queryHint =
            HtmlCompat.fromHtml(
                "<font color = #575a5d>" + resources.getString(R.string.hint_search_warehouse) + "</font>",
                HtmlCompat.FROM_HTML_MODE_LEGACY
            )
        warehousesAdapter = WarehousesAdapter(context,
            ArrayList(),
            object : WarehouseViewHolder.OnWarehouseClickListener {
                override fun onClickFavorite(model: Warehouse) {
                    // After the favorite toggle, the list is filtered again with the current
                    // lowercased query so the change shows at once.
                    transfersViewModel.setWarehouseFavorite(model)
                    var query = binding.svWarehouses.query.toString()
                    query = query.lowercase()
                    showList(query)
                }

                override fun onClick(model: Warehouse) {
                    // The progress bar turned on here is turned off by the retrievedWarehouses
                    // observer.
                    transfersViewModel.setVisibleProgressBar(true)
                    transfersViewModel.setActualWarehouse(model)
                    // With no mode, the choice is only stored and the user returns to the previous
                    // screen.
                    if (!this@SelectWarehousesFragment::warehouseMode.isInitialized) {
                        findNavController().navigateUp()
                    } else {
                        // Choosing in SUPPLIER mode opens the transfers destination again with
                        // warehouseMode "REQUESTER", so a second warehouse is picked as requester.
                        if (warehouseMode == "SUPPLIER") {
                            findNavController().safelyNavigate(
                                com.privelix.barcelo.transfers.R.id.action_transfersFragment_to_transfersFragment,
                                bundleOf(Pair("warehouseMode", "REQUESTER"))
                            )
                        } else {
                            // Any other mode loads stocks; if getStocks throws, an analytics event
                            // is logged, a snackbar is shown and the screen is closed.
                            try {
                                transfersViewModel.getStocks()
                            } catch (e: Exception) {
                                FirebaseAnalytics.getInstance(requireActivity().applicationContext)
                                    .logEvent("em_obtener_almacen_error", Bundle().apply {
                                        putString(
                                            "error_message",
                                            "Supplier code could not be retrieved"
                                        )
                                    })
                                Snackbar.make(
                                    binding.root,
                                    requireContext().getString(R.string.error_retreiving_supplier_code),
                                    Snackbar.LENGTH_SHORT
                                ).show()
                                findNavController().navigateUp()
                            }
                        }
                    }
                }
            })
        binding.rvWarehouses.addItemDecoration(
            DividerItemDecoration(
                requireContext(),
                DividerItemDecoration.VERTICAL
            )
        )
        binding.rvWarehouses.adapter = warehousesAdapter
    }

    private fun setListeners() {
        binding.svWarehouses.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextChange(newText: String): Boolean {
                // The text goes in as typed, while the other callers lowercase the query first.
                showList(newText)
                // Returning false leaves the SearchView's default handling of the change in place.
                return false
            }

            override fun onQueryTextSubmit(query: String): Boolean {
                // Returning true marks submit as handled, so the SearchView takes no default
                // action on submit.
                return true
            }
        })
    }

    private fun setObservables() {
        // Tied to the view lifecycle, so emissions stop once the view is destroyed; each one
        // refilters with the current query.
        transfersViewModel.retrievedWarehouses.observe(viewLifecycleOwner) {
            var query = binding.svWarehouses.query.toString()
            query = query.lowercase()
            showList(query)
            transfersViewModel.setVisibleProgressBar(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // On each resume the list is rebuilt from the current query and scrolled to the top.
        var query = binding.svWarehouses.query.toString()
        query = query.lowercase()
        showList(query)
        binding.rvWarehouses.scrollToPosition(0)
    }

    /**
     * Only the mode "SUPPLIER" sets the third flag; an unset or any other mode passes false.
     */
    private fun showList(query: String){
        warehousesAdapter.showList(
            transfersViewModel.getFilteredWarehouses(query, isFavorite, ::warehouseMode.isInitialized && warehouseMode == "SUPPLIER"))
    }

}
