/*
 * Shows a filter screen for transfer materials where the user picks which materials to include
 * (all, counted, not counted) and a sort order, then applies or cancels. onCreateView runs setup
 * in a fixed order: it inflates the binding, registers the stored-config observer, attaches
 * listeners, styles controls and fills the spinner, and only then loads the stored
 * "FILTER_TRANSFER" config, whose result arrives through the observer. On apply, the choices go to
 * UserProperties and are saved as a Provider row before navigating up. The companion fields are
 * shared by every instance and keep their values after this screen closes.
 */
package com.privelix.barcelo.transfers.material.filter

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
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.databinding.FragmentPositionFilterBinding
import com.tortaro.barcelo.merchandise.entries.material.adapter.FilterOrderAdapter
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialFilterViewModel
import com.tortaro.barcelo.persistence.provider.Provider
import com.tortaro.barcelo.util.ToolbarState
import kotlinx.coroutines.runBlocking

class FilterTransfersFragment:Fragment() {
    companion object{
        const val TAG = "FilterTransfersFragment"
        /**
         * The spinner indexes used here start at 1; position 0 is never chosen by
         * setOptionFilterSort.
         */
        private var INDEX_SORT_A_Z = 1
        private var INDEX_SORT_Z_A = 2
        private var INDEX_SORT_MATERIAL_CODE = 3

        private var sapOrProviderSelected = ""
        private var sortName = ""
        /**
         * Decides between insert and update in saveConfigProvider; this file only ever sets it to
         * false.
         */
        private var isNewProviderForStored = true
    }

    private lateinit var binding:FragmentPositionFilterBinding

    private val materialFilterViewModel: MaterialFilterViewModel by activityViewModels()

    private var filterOrder = "NAME_A_Z"
    /**
     * Stays empty until a radio button in the second group is checked, including checks made in
     * code by setMaterialFilter.
     */
    private var filterApply = ""

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        initComponents()
        settingObservables()
        settingEventsListener()

        settingRadioButtons()
        settingOrderSpinner()
        checkConfigProvider()

        return binding.root
    }

    private fun initComponents(){
        // Must run before the other setup steps, because each of them reads binding.
        binding = FragmentPositionFilterBinding.inflate(layoutInflater)
        binding.rgOneFilter.visibility = View.GONE
        binding.rdbLess.visibility = View.GONE
        binding.rdbIncidence.visibility = View.GONE
        binding.rbTraceability.visibility = View.GONE
        binding.rdbGreater.visibility = View.GONE

        binding.rdbReceived.text = getText(com.privelix.barcelo.transfers.R.string.materials_to_transfer)
        binding.rdbNotReceived.text = getText(com.privelix.barcelo.transfers.R.string.materials_without_quantity)

        // Makes the hardware back key do nothing, so this screen is left only through the apply or
        // cancel buttons.
        disableBackButton(binding.root)
    }
    private fun settingObservables(){
        // A null name means no config is stored yet; otherwise later applies update the row, and
        // the stored choices are shown again.
        materialFilterViewModel.providerStored.observe(viewLifecycleOwner) { provider ->
            if (provider.name != null){
                isNewProviderForStored = false
                setOptionFilterSort(provider)
                setMaterialFilter()
            }
        }
    }

    private fun setMaterialFilter(){
        // Checking a button here fires the radio group listener, which sets filterApply; an
        // unknown or empty value falls back to All.
        when(UserProperties.filterMaterialApply){
            "ALL" -> binding.rdbAll.isChecked = true
            "COUNTED" -> binding.rdbReceived.isChecked = true
            "NOT_COUNTED" -> binding.rdbNotReceived.isChecked = true
            else -> binding.rdbAll.isChecked = true
        }
    }
    private fun setOptionFilterSort(provider: Provider){
        // Any unrecognised sort name, including an empty one, selects the A to Z entry at index 1.
        when(provider.sortName){
            "NAME_A_Z" -> {
                binding.spnOrderListFor.setSelection(INDEX_SORT_A_Z)
            }
            "NAME_Z_A" -> {
                binding.spnOrderListFor.setSelection(INDEX_SORT_Z_A)
            }
            "MATERIAL_CODE" -> {
                binding.spnOrderListFor.setSelection(INDEX_SORT_MATERIAL_CODE)
            }
            else -> {
                binding.spnOrderListFor.setSelection(INDEX_SORT_A_Z)
            }
        }
    }
    private fun checkConfigProvider(){
        // Blocks the main thread until the view model call returns; the loaded config is delivered
        // to the providerStored observer registered earlier.
        runBlocking { materialFilterViewModel.getConfigProviderStored("FILTER_TRANSFER") }
    }
    private fun settingRadioButtons(){
        val listRadioButtonApply = mutableListOf<RadioButton>(binding.rdbSAP, binding.rdbProviderName, binding.rdbAll,
            binding.rdbReceived, binding.rdbNotReceived)
        // Styling is skipped when the fragment has no context.
        context?.let { context ->
            listRadioButtonApply.forEach { settingRadioButtonUI(context, it) }
        }
    }
    private fun settingEventsListener(){
        // Copies the current choices into UserProperties before saving, so the list screen sees
        // them after navigateUp.
        binding.btnFilterApply.setOnClickListener {
            UserProperties.filterMaterialApply = filterApply
            UserProperties.filterMaterialOrder = filterOrder

            saveConfigProvider()
            findNavController().navigateUp()
        }
        binding.btnFilterCancel.setOnClickListener {
            findNavController().navigateUp()
        }
        binding.spnOrderListFor.onItemSelectedListener = object: AdapterView.OnItemSelectedListener{
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Example: position 2 gives "NAME_Z_A"; positions 0 and 1 both give "NAME_A_Z".
                // sortName is what gets saved, and filterOrder is what goes to UserProperties.
                when (position){
                    INDEX_SORT_Z_A -> {
                        sortName = "NAME_Z_A"
                        filterOrder = sortName
                    }

                    INDEX_SORT_MATERIAL_CODE ->{
                        sortName = "MATERIAL_CODE"
                        filterOrder = sortName
                    }
                    else -> {
                        sortName = "NAME_A_Z"
                        filterOrder = sortName
                    }
                }
            }

            override fun onNothingSelected(parent: AdapterView<*>) {}
        }
        binding.radioGroupTwoFilter.setOnCheckedChangeListener { _, idViewSelected ->
            when(idViewSelected){
                binding.rdbAll.id -> filterApply = "ALL"
                binding.rdbReceived.id -> filterApply = "COUNTED"
                binding.rdbNotReceived.id -> filterApply = "NOT_COUNTED"
            }
        }
    }
    private fun saveConfigProvider(){
        // Builds the row from the current companion values; the first apply inserts it, and later
        // applies update it by name.
        val provider = Provider()
        provider.name = "FILTER_TRANSFER"
        provider.sapOrProviderSelected = sapOrProviderSelected
        provider.sortName = sortName
        runBlocking {
            if (isNewProviderForStored) materialFilterViewModel.saveConfigProvider(provider)
            else materialFilterViewModel.updateConfigProvider("FILTER_TRANSFER",
                sapOrProviderSelected, sortName) }
    }
    private fun settingRadioButtonUI(context: Context, radioButton: RadioButton){
        radioButton.setTextColor(ContextCompat.getColor(context, com.privelix.barcelo.transfers.R.color.colorAccent))
        radioButton.setHintTextColor(ContextCompat.getColor(context, com.privelix.barcelo.transfers.R.color.colorAccent))
        radioButton.textSize = 20F
        radioButton.buttonTintList = ColorStateList.valueOf(ContextCompat.getColor(context, com.privelix.barcelo.transfers.R.color.colorYellow))
        radioButton.highlightColor = ContextCompat.getColor(context, com.privelix.barcelo.transfers.R.color.colorYellow)
    }
    private fun disableBackButton(view: View) {
        // The root view needs focus to receive key events for the listener below.
        view.isFocusableInTouchMode = true
        view.requestFocus()
        // Consume the back key press so it does not leave this screen
        view.setOnKeyListener { _, keyCode, event ->
            return@setOnKeyListener event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
        }
    }
    private fun settingOrderSpinner(){
        context?.let { context ->
            ArrayAdapter.createFromResource(context, com.privelix.barcelo.transfers.R.array.loss_filter_order, android.R.layout.simple_spinner_item)
                .also { adapter ->
                    adapter.setDropDownViewResource(com.privelix.barcelo.transfers.R.layout.spinner_order_filter)
                    // Drops the last entry of the list: for five entries, lastIndex is 3, and
                    // indices 0 to 3 are shown.
                    val lastIndex = Utils.getListOrderFilter(context).size - 2
                    val listCategories = Utils.getListOrderFilter(context)
                        .sliceArray(IntRange(0, lastIndex))
                    binding.spnOrderListFor.adapter = FilterOrderAdapter(context, listCategories)

                    // Preselects the saved order right away; wrapping it in a Provider reuses the
                    // same index mapping the stored config uses later.
                    setOptionFilterSort(Provider(sortName = UserProperties.filterMaterialOrder))
                }
        }
    }

    override fun onResume() {
        super.onResume()
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(ToolbarState(requireContext()
            .getString(com.tortaro.barcelo.losses.R.string.title_filter_page), listOf(MenuEnum.BACK)))
    }
}
