package com.tortaro.barcelo.merchandise.entries.historical.view.detail.filter

import android.content.Context
import android.content.res.ColorStateList
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.RadioButton
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.databinding.FragmentPositionFilterBinding
import com.tortaro.barcelo.merchandise.entries.historical.view.NavigationToHistoricDeliveryViewModel
import com.tortaro.barcelo.merchandise.entries.material.adapter.FilterOrderAdapter
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialFilterViewModel
import com.tortaro.barcelo.persistence.provider.Provider
import com.tortaro.barcelo.util.ToolbarState
import kotlinx.coroutines.runBlocking

/**
 * Lets the user choose, for one order, three things: whether materials show by SAP code or by
 * provider name, which received-state filter applies, and a sort order. Each choice goes into
 * UserProperties as soon as it changes, and on Apply the SAP/provider and sort choices are also
 * saved for this order.
 */
class PositionFilterFragment : Fragment() {

    /**
     * These fields belong to the class, not to one instance, so they outlive the fragment. A
     * filter screen opened again starts from whatever values the previous one left here.
     */
    companion object {
        private var sapOrProviderSelected: String = ""
        var sortName : String = ""
        /**
         * Spinner positions, which line up only if Utils.getListOrderFilter returns the five sort
         * options in this same order. onItemSelected and setOptionFilterSort both depend on that.
         */
        var INDEX_SORT_UNDEFINED : Int = 0
        var INDEX_SORT_A_Z : Int = 1
        var INDEX_SORT_Z_A : Int = 2
        var INDEX_SORT_MATERIAL_CODE : Int = 3
        var INDEX_SORT_ORDER_POSITION : Int = 4
       /**
        * Set by the providerStored observer. saveConfigProvider uses it to choose between
        * inserting a new config and updating the stored one.
        */
       private var isNewProviderForStored : Boolean = true
        /**
         * Read by checkConfigProvider and saveConfigProvider. If no entry has ever supplied a
         * value, it stays uninitialized and reading it throws.
         */
        private lateinit var orderId: String
        private const val SAP_OPTION = "SAP"
        private const val PROVIDER_OPTION = "PROVIDER"
    }

    private lateinit var binding: FragmentPositionFilterBinding
    private val materialFilterViewModel by activityViewModels<MaterialFilterViewModel>()
    private val navigationToHistoricDeliveryViewModel by activityViewModels<NavigationToHistoricDeliveryViewModel>()

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Runs first so that orderId is ready before checkConfigProvider reads it. initComponents
        // must run before every step that touches binding.
        getNavigationData()
        initComponents()
        // The observer and all listeners are registered before checkConfigProvider starts the
        // lookup. Stored values delivered later therefore land on widgets whose listeners already
        // write back to the companion fields and UserProperties.
        settingObservables()
        settingEventsListener()
        settingRadioButtons()
        settingOrderSpinner()
        checkConfigProvider()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                title = getString(R.string.title_filter_page),
                listOf(MenuEnum.BACK)
            )
        )
    }

    private fun getNavigationData(){
        // With no entry, orderId keeps the value an earlier instance set, because it lives in the
        // companion object.
        navigationToHistoricDeliveryViewModel.entry?.let {
            orderId = it.orderId.toString()
        }
    }

    private fun initComponents() {
        binding = FragmentPositionFilterBinding.inflate(layoutInflater)
        disableBackButton(binding.root)
    }

    private fun settingObservables(){
        materialFilterViewModel.providerStored.observe(viewLifecycleOwner){
            // A non-null name means this order already has a stored config, so a later Apply
            // updates it rather than inserting a new one.
            if (it.name != null){
                isNewProviderForStored = false
                setOptionConfiguredForSAPProvider(it)
                setOptionFilterSort(it)
                setMaterialFilter()
            }else{
                // Nothing is stored for this order yet. Options come from the global
                // UserProperties, the sort falls back to order position, and Apply will insert a
                // new config.
                isNewProviderForStored = true
                setOneFilter()
                setMaterialFilter()
                binding.spnOrderListFor.setSelection(INDEX_SORT_ORDER_POSITION)
            }
        }
    }

    private fun setOneFilter(){
        // Any value other than PROVIDER checks SAP, including an empty string.
        if (UserProperties.filterMaterialShow == PROVIDER_OPTION){
            binding.rdbProviderName.isChecked = true
        }else{
            binding.rdbSAP.isChecked = true
        }
    }

    private fun setMaterialFilter(){
        // A value that matches none of these cases leaves every radio button in the group as it
        // is.
        when (UserProperties.filterMaterialApply) {
            "ALL" -> {
                binding.rdbAll.isChecked = true
            }
            "RECEIVED" -> {
                binding.rdbReceived.isChecked = true
            }
            "NOT_RECEIVED" -> {
                binding.rdbNotReceived.isChecked = true
            }
            "RECEIVED_MORE" -> {
                binding.rdbGreater.isChecked = true
            }
            "RECEIVED_LESS" -> {
                binding.rdbLess.isChecked = true
            }
            "INCIDENCE" -> {
                binding.rdbIncidence.isChecked = true
            }
            "TRACEABILITY" -> {
                binding.rbTraceability.isChecked = true
            }
        }
    }

    private fun setOptionConfiguredForSAPProvider(provider: Provider){
        // Any stored value other than PROVIDER, including null or empty, checks SAP.
        if (provider.sapOrProviderSelected == PROVIDER_OPTION){
            binding.rdbProviderName.isChecked = true
        }else{
            binding.rdbSAP.isChecked = true
        }
    }

    private fun setOptionFilterSort(provider: Provider){
        // For example, "NAME_Z_A" selects position 2. A null or unknown name selects position 0,
        // which onItemSelected turns into an empty sort.
        when (provider.sortName) {
            "NAME_A_Z" -> {
                binding.spnOrderListFor.setSelection(INDEX_SORT_A_Z)
            }
            "NAME_Z_A" -> {
                binding.spnOrderListFor.setSelection(INDEX_SORT_Z_A)
            }
            "MATERIAL_CODE" -> {
                binding.spnOrderListFor.setSelection(INDEX_SORT_MATERIAL_CODE)
            }

            "ORDER_POSITION" -> {
                binding.spnOrderListFor.setSelection(INDEX_SORT_ORDER_POSITION)
            }
            else -> {
                binding.spnOrderListFor.setSelection(INDEX_SORT_UNDEFINED)
            }
        }
    }

    private fun checkConfigProvider(){
        // runBlocking holds the main thread until the lookup returns.
        runBlocking {
            materialFilterViewModel.getConfigProviderStored(orderId)
        }
    }

    private fun settingRadioButtons() {
        val radioButtonList = ArrayList<RadioButton>()
        radioButtonList.add(binding.rdbSAP)
        radioButtonList.add(binding.rdbProviderName)
        radioButtonList.add(binding.rdbAll)
        radioButtonList.add(binding.rdbReceived)
        radioButtonList.add(binding.rdbNotReceived)
        radioButtonList.add(binding.rdbGreater)
        radioButtonList.add(binding.rdbLess)
        radioButtonList.add(binding.rdbIncidence)
        radioButtonList.add(binding.rbTraceability)
        // Styling is skipped when the fragment has no context.
        context?.let {
            for (radioButton in radioButtonList) {
                settingRadioButtonUI(it, radioButton)
            }
        }
    }

    private fun settingEventsListener() {
        binding.btnFilterApply.setOnClickListener {
            // The save runs inside runBlocking, so it completes before navigateUp is called.
            saveConfigProvider()
            findNavController().navigateUp()
        }
        binding.btnFilterCancel.setOnClickListener {
            // Cancel skips the per-order save. Values the listeners have already written to
            // UserProperties stay changed.
            findNavController().navigateUp()
        }
        binding.spnOrderListFor.onItemSelectedListener = object : AdapterView.OnItemSelectedListener{
            // Writes the choice to sortName, which saveConfigProvider reads, and to
            // UserProperties.filterMaterialOrder. For example, position 3 stores "MATERIAL_CODE".
            // A position outside 0–4 changes nothing.
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                when (position) {
                    INDEX_SORT_UNDEFINED -> {
                        UserProperties.filterMaterialOrder = ""
                        sortName = ""
                    }
                    INDEX_SORT_A_Z -> {
                        sortName = "NAME_A_Z"
                        UserProperties.filterMaterialOrder = "NAME_A_Z"
                    }
                    INDEX_SORT_Z_A -> {
                        sortName = "NAME_Z_A"
                        UserProperties.filterMaterialOrder = "NAME_Z_A"
                    }
                    INDEX_SORT_MATERIAL_CODE -> {
                        sortName = "MATERIAL_CODE"
                        UserProperties.filterMaterialOrder = "MATERIAL_CODE"
                    }
                    INDEX_SORT_ORDER_POSITION ->{
                       sortName = "ORDER_POSITION"
                       UserProperties.filterMaterialOrder = "ORDER_POSITION"
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>) {}
        }

        // RadioGroup also reports isChecked changes made from code. Restoring the stored option
        // therefore refreshes sapOrProviderSelected as well.
        binding.rgOneFilter.setOnCheckedChangeListener { _, checkedId ->
            when {
                R.id.rdbSAP == checkedId -> {
                    sapOrProviderSelected = SAP_OPTION
                    UserProperties.filterMaterialShow = SAP_OPTION
                }
                R.id.rdbProviderName == checkedId -> {
                    sapOrProviderSelected = PROVIDER_OPTION
                    UserProperties.filterMaterialShow = PROVIDER_OPTION
                }
            }
        }

        // Each option writes its filter name to UserProperties.filterMaterialApply at once. These
        // are the same names setMaterialFilter reads back when the screen opens.
        binding.radioGroupTwoFilter.setOnCheckedChangeListener { _, checkedId ->
            when {
                R.id.rdbAll == checkedId -> {
                    resetSpinnerOptions("ALL")
                }
                R.id.rdbReceived == checkedId -> {
                    resetSpinnerOptions("RECEIVED")
                }
                R.id.rdbNotReceived == checkedId -> {
                    resetSpinnerOptions("NOT_RECEIVED")
                }
                R.id.rdbGreater == checkedId -> {
                    resetSpinnerOptions("RECEIVED_MORE")
                }
                R.id.rdbLess == checkedId -> {
                    resetSpinnerOptions("RECEIVED_LESS")
                }
                R.id.rdbIncidence == checkedId -> {
                    resetSpinnerOptions("INCIDENCE")
                }
                R.id.rbTraceability == checkedId ->{
                    resetSpinnerOptions("TRACEABILITY")
                }
            }
        }
    }

    private fun resetSpinnerOptions(selectedFilter: String) {
        // Only stores the filter name; the spinner is not touched.
        UserProperties.filterMaterialApply = selectedFilter
    }

    private fun saveConfigProvider(){
        // name holds the order id, the same key that updateConfigProvider receives.
        val provider = Provider()
        provider.name = orderId
        provider.sapOrProviderSelected = sapOrProviderSelected
        provider.sortName = sortName
        runBlocking {
            // Chooses insert or update by whether the observer found a stored config. If the
            // observer has not run yet, the default true means insert.
            if (isNewProviderForStored){
                materialFilterViewModel.saveConfigProvider(provider)
            }else{
                materialFilterViewModel.updateConfigProvider(orderId, sapOrProviderSelected, sortName)
            }
        }
    }

    private fun settingRadioButtonUI(context: Context, radioButton: RadioButton) {
        radioButton.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
        radioButton.setHintTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
        // The textSize setter takes the value in sp units.
        radioButton.textSize = 20f
        // Tints the radio circle yellow in every state, because valueOf builds a single-color
        // list.
        radioButton.buttonTintList = ColorStateList.valueOf(
            ContextCompat.getColor(
                context,
                R.color.colorYellow
            )
        )
        radioButton.highlightColor = ContextCompat.getColor(context, R.color.colorYellow)
    }

    /***
     * Disabled the back button
     */
    private fun disableBackButton(view: View){
        view.apply {
            isFocusableInTouchMode = true
            requestFocus()
            // Returns true only for the key-down of Back, which consumes it while the root view
            // holds focus. Key-up events and all other keys pass through.
            setOnKeyListener(View.OnKeyListener { _, keyCode, event -> event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK })
        }
    }

    private fun settingOrderSpinner(){
        context?.let {
            ArrayAdapter.createFromResource(
                it,
                R.array.filter_order,
                android.R.layout.simple_spinner_item
            ).also { adapter ->
                adapter.setDropDownViewResource(R.layout.spinner_order_filter)
                // The spinner's items come from Utils.getListOrderFilter through
                // FilterOrderAdapter. Their order must match the INDEX_SORT constants.
                binding.spnOrderListFor.adapter = FilterOrderAdapter(it, Utils.getListOrderFilter(it))
            }
        }
    }
}
