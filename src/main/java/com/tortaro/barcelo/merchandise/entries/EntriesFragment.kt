/*
 * Shows entries in a tab layout with pending and historical pages, using an EntryViewModel shared
 * with the activity. Each time the view is built, it creates the pager, starts observing hotel
 * detail and then requests it, logging the centre name it gets back. On every resume it asks the
 * host for a toolbar with filter and back items, where filter opens the entries filter screen.
 */
package com.tortaro.barcelo.merchandise.entries

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentEntriesBinding
import com.tortaro.barcelo.merchandise.entries.historical.view.HistoricalFragment
import com.tortaro.barcelo.merchandise.entries.pending.view.PendingFragment
import com.tortaro.barcelo.util.ToolbarState
import timber.log.Timber

class EntriesFragment : Fragment() {
    private lateinit var binding: FragmentEntriesBinding
    private val viewModel: EntryViewModel by activityViewModels()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        init()
        setupObservables()
        viewModel.setupDetailHotel()


        return binding.root
    }

    /**
     * A new binding, adapter and pair of tab fragments are created on each view creation; tab
     * order follows the addFrag calls, so pending is first.
     */
    private fun init() {
        binding = FragmentEntriesBinding.inflate(layoutInflater)
        val tablayout = binding.tablayoutEntries
        tablayout.setupWithViewPager(binding.viewpagerEntries)
        // childFragmentManager keeps the tab pages nested in this fragment.
        val adapter = ViewPagerAdapter(childFragmentManager)
        adapter.addFrag(PendingFragment(),getString(R.string.tab_pending))
        adapter.addFrag(HistoricalFragment(),getString(R.string.tab_historical))
        binding.viewpagerEntries.adapter = adapter
    }


    private fun setupObservables(){
        // Events whose observedValue is null are ignored.
        viewModel.detailHotel.observe(viewLifecycleOwner) { it ->
            it.observedValue?.let { detailHotelResponse ->
                val centerName = detailHotelResponse.success?.centers?.centro ?: ""
                Timber.i(centerName)
            }
        }
    }

    /**
     * This runs on each resume, so the toolbar is set again when returning from the filter screen.
     * If the context is not a ToolbarCallBack, the toolbar is left unchanged.
     */
    override fun onResume() {
        super.onResume()
        (requireContext() as? ToolbarCallBack)
            ?.updateToolbarState(ToolbarState(requireContext().getString(R.string.page_merchandise),
                listOf(MenuEnum.FILTER,MenuEnum.BACK), onClickFilter = {
                    findNavController().safelyNavigate(R.id.action_entriesFragment_to_entriesFilterFragment)
                }))
    }
}
