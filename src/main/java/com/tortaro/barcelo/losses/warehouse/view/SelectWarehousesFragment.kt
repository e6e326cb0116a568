/*
 * Shows the shared LossesViewModel's warehouses in a searchable list, filtered by this fragment's
 * favourite flag. onCreateView must call init first, because setListeners and setObservables use
 * the binding and showList uses the adapter that init creates. Every refresh passes the lowercased
 * search text to getFilteredWarehouses, whether it comes from typing, a warehouse load, a
 * favourite toggle or a resume. Tapping a row shows the progress bar and asks the view model for
 * that warehouse's stock. The retrievedWarehouses observer is what hides the bar again.
 */
package com.tortaro.barcelo.losses.warehouse.view

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView
import androidx.core.os.bundleOf
import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.recyclerview.widget.DividerItemDecoration
import androidx.recyclerview.widget.LinearLayoutManager
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.databinding.FragmentSelectWarehousesLossesBinding
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.losses.warehouse.adapters.WarehousesAdapter
import kotlin.jvm.JvmStatic

class SelectWarehousesFragment : Fragment() {

    private lateinit var binding: FragmentSelectWarehousesLossesBinding
    private lateinit var warehousesAdapter: WarehousesAdapter
    /**
     * Scoped to the host activity, so every fragment of that activity gets the same view model
     * instance.
     */
    private val lossesViewModel by activityViewModels<LossesViewModel>()

    /**
     * Passed to getFilteredWarehouses as the favourite filter. newInstance keeps it in the
     * arguments, so a fragment that the system recreates still has it.
     */
    val isFavorite: Boolean get() = requireArguments().getBoolean("isFavorite")

    companion object {

        const val TAG = "SelectWarehousesFragment"

        @JvmStatic
        fun newInstance(favorite: Boolean) =
            SelectWarehousesFragment().apply {
                arguments = bundleOf("isFavorite" to favorite)
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        // init creates the binding and the adapter, and everything after it needs both, so this
        // order must stay.
        context?.let { init(it) }
        setListeners()
        setObservables()

        return binding.root
    }

    private fun init(context: Context) {
        // Inflated without a parent, because the root is returned below and the system attaches
        // it.
        binding = FragmentSelectWarehousesLossesBinding.inflate(layoutInflater)
        binding.rvWarehouses.layoutManager = LinearLayoutManager(context)
        // The hint is wrapped in a font tag and parsed as HTML so that its text takes that colour.
        binding.svWarehouses.queryHint = HtmlCompat.fromHtml(
            "<font color = #575a5d>" + resources.getString(R.string.hint_search_warehouse) + "</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        // The adapter starts with an empty list, and rows appear only once showList supplies data.
        warehousesAdapter = WarehousesAdapter(
            context,
            kotlin.collections.ArrayList(),
            object : WarehouseViewHolder.OnWarehouseClickListener {
                // The view holder has already flipped model.favorite. After the view model records
                // the flip, the list is rebuilt with the current search text, so the favourite
                // filter sees the new flag.
                override fun onClickFavorite(model: Warehouse) {
                    lossesViewModel.setWarehouseFavorite(model)
                    showList(binding.svWarehouses.query.toString().lowercase())
                }

                override fun onClick(model: Warehouse) {
                    lossesViewModel.setVisibleProgressBar(true)
                    lossesViewModel.setActualWarehouse(model)
                    lossesViewModel.getStocks(model)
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
        binding.svWarehouses.setOnQueryTextListener(object :
            SearchView.OnQueryTextListener {
            // Submit is marked as handled and does nothing more, since the list is already
            // filtered on every change.
            override fun onQueryTextSubmit(query: String): Boolean {
                return true
            }

            // Refilters on each keystroke. Returning false lets the SearchView also run its
            // default handling.
            override fun onQueryTextChange(newText: String): Boolean {
                showList(newText.lowercase())
                return false
            }
        })
    }


    private fun setObservables() {
        // Tied to viewLifecycleOwner, so the observer goes away with the view. The emitted value
        // is not used, and the list is rebuilt through getFilteredWarehouses instead.
        lossesViewModel.retrievedWarehouses.observe(viewLifecycleOwner) {
            showList(binding.svWarehouses.query.toString().lowercase())
            lossesViewModel.setVisibleProgressBar(false)
        }
    }

    /**
     * Refilters on every resume so that changes made while the fragment was not in front show up,
     * then jumps back to the first row.
     */
    override fun onResume() {
        super.onResume()
        showList(binding.svWarehouses.query.toString().lowercase())
        binding.rvWarehouses.scrollToPosition(0)
    }

    /**
     * Callers pass the search text already lowercased. The filtered result replaces the adapter's
     * whole list.
     */
    fun showList(query: String) {
        warehousesAdapter.showList(
            lossesViewModel.getFilteredWarehouses(
                query,
                isFavorite,
                true
            )
        )
    }

}
