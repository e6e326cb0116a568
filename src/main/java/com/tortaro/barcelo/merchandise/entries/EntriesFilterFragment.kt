/*
 * Shows a filter screen for entries where the user picks ordering by purchase code or by date and
 * an ascending or descending sort. onCreateView inflates the binding and view model, styles the
 * radio buttons, fills the spinner and registers listeners. Last, it restores the previous choice
 * from UserProperties, which fires the listeners and copies that state into the working fields.
 * Apply writes those fields to UserProperties, hands an EntryFilterConfig to
 * EntriesFilterViewModel and navigates up; Cancel only navigates up.
 */
package com.tortaro.barcelo.merchandise.entries

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.databinding.FragmentEntriesFilterBinding
import com.tortaro.barcelo.merchandise.entries.material.adapter.FilterOrderAdapter
import com.tortaro.barcelo.persistence.entryOrder.EntryFilterConfig
import com.tortaro.barcelo.util.ToolbarState

class EntriesFilterFragment : Fragment() {

    private lateinit var binding : FragmentEntriesFilterBinding
    private var entriesFilterViewModel: EntriesFilterViewModel? = null
    /**
     * Working sort value copied to UserProperties.filterOrder on apply; starts as NAME_A_Z and is
     * rewritten by the spinner listener.
     */
    private var filterOrder = "NAME_A_Z"
    /**
     * Working order-or-date value; stays empty unless the radio group listener fires before apply.
     */
    private var orderApply = ""
    /**
     * Held at class level, so sortName and purchaseOrderOrDateSelected are shared by every
     * instance and outlast a single fragment; the index values must match the positions returned
     * by Utils.getListOrderEntriesFilter.
     */
    companion object {
        private var INDEX_SORT_ASCENDANT = 0
        private var INDEX_SORT_DESCENDANT = 1
        private var sortName = ""
        private var purchaseOrderOrDateSelected = ""
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // binding is lateinit, so initComponents must run before any other setup step touches a
        // view.
        initComponents()
        settingRadioButtons()
        settingOrderSpinner()
        settingEventsListener()
        // Runs after settingEventsListener so that checking a radio button and selecting a spinner
        // row reach the listeners, which copy the restored choice into orderApply, filterOrder and
        // the companion fields.
        settingFilterConfig()
        return binding.root
    }

    private fun initComponents() {
        binding = FragmentEntriesFilterBinding.inflate(layoutInflater)
        entriesFilterViewModel = ViewModelProvider(this).get(EntriesFilterViewModel::class.java)
    }

    private fun settingFilterConfig() {
        // Any stored value other than PURCHASE_ORDER, including an empty one, selects the date
        // option; likewise only NAME_A_Z selects the ascending row and anything else selects
        // descending.
        if(UserProperties.purchaseOrder == "PURCHASE_ORDER") binding.rdbPurchaseCode.isChecked = true
        else binding.rdbSelectionDate.isChecked = true
        if(UserProperties.filterOrder == "NAME_A_Z") binding.spnOrderListFor.setSelection(INDEX_SORT_ASCENDANT)
        else binding.spnOrderListFor.setSelection(INDEX_SORT_DESCENDANT)
    }

    private fun settingEventsListener() {
        binding.btnFilterApply.setOnClickListener {
            // saveConfig reads the companion fields rather than these two, but the listeners
            // always set each pair to the same string, so both stores receive the same choice.
            UserProperties.purchaseOrder = orderApply
            UserProperties.filterOrder = filterOrder
            saveConfig()
            findNavController().navigateUp()
        }

        // Leaves UserProperties and the view model untouched, though the companion fields keep any
        // selection made before cancelling.
        binding.btnFilterCancel.setOnClickListener {
            findNavController().navigateUp()
        }

        binding.spnOrderListFor.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, l: Long) {
                // Positions other than 0 and 1 change nothing, keeping the previous sort.
                if (position == INDEX_SORT_ASCENDANT) {
                    sortName = "NAME_A_Z"
                    filterOrder = "NAME_A_Z"
                } else if (position == INDEX_SORT_DESCENDANT) {
                    sortName = "NAME_Z_A"
                    filterOrder = "NAME_Z_A"
                }
            }

            override fun onNothingSelected(adapterView: AdapterView<*>) {

            }
        }

        binding.rgOneFilter.setOnCheckedChangeListener { _, id ->
            run {
                // Ids other than the two radio buttons are ignored, leaving the previous choice in
                // place.
                if (R.id.rdbPurchaseCode == id) {
                    purchaseOrderOrDateSelected = "PURCHASE_ORDER"
                    orderApply = "PURCHASE_ORDER"
                } else if (R.id.rdbSelectionDate == id) {
                    purchaseOrderOrDateSelected = "DATE_ORDER"
                    orderApply = "DATE_ORDER"
                }
            }
        }
    }

    private fun settingRadioButtons() {
        val rdbList = ArrayList<RadioButton>()
        rdbList.add(binding.rdbPurchaseCode)
        rdbList.add(binding.rdbSelectionDate)
        // Styling is skipped entirely when the fragment has no context.
        context?.let {
            for(rdb in rdbList) settingRadioButtonUI(it, rdb)
        }
    }

    private fun settingRadioButtonUI(context: Context, radioButton: RadioButton){
        radioButton.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        radioButton.setHintTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        radioButton.textSize = 20f
        radioButton.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorYellow))
        radioButton.highlightColor = ContextCompat.getColor(context, R.color.colorYellow)
    }

    private fun settingOrderSpinner() {
        context?.let {
            val adapter = ArrayAdapter.createFromResource(it, R.array.filter_entries_order, android.R.layout.simple_spinner_item)
            adapter.setDropDownViewResource(R.layout.spinner_order_filter)
            // Items come from Utils.getListOrderEntriesFilter, so position 0 is ascending and 1
            // descending, matching the INDEX constants used by the listener and
            // settingFilterConfig.
            binding.spnOrderListFor.adapter = FilterOrderAdapter(it, Utils.getListOrderEntriesFilter(it))
        }
    }

    private fun saveConfig(){
        // Only the companion values go into the config; for example, after choosing the date radio
        // and descending sort it carries DATE_ORDER and NAME_Z_A.
        val config = EntryFilterConfig()
        config.purchaseOrderOrDateSelected = purchaseOrderOrDateSelected
        config.sortName = sortName
        entriesFilterViewModel?.saveFilterConfig(config)
    }

    /**
     * The as? cast leaves the toolbar unchanged when the host context does not implement
     * ToolbarCallBack; otherwise the toolbar shows the filter title with a back icon.
     */
    override fun onResume() {
        super.onResume()
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(ToolbarState(title = requireContext().getString(R.string.title_filter_page), icons = listOf(MenuEnum.BACK)))
    }
}
