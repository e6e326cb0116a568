/*
 * Lets the user choose how the pending materials of the current order are shown: SAP versus
 * provider label, a status filter and a sort order. On view creation it builds the binding and
 * view model, wires listeners, styles the radio buttons, fills the spinner, and then asks the view
 * model for the configuration stored under the order's provinceName. The providerStored observer
 * applies either the stored values or UserProperties defaults to the controls. Listener changes go
 * straight into UserProperties and the companion fields, and Apply writes the companion values
 * back as a Provider (insert or update) before navigating up.
 */
package com.tortaro.barcelo.merchandise.entries.material.view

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
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.databinding.FragmentPendingMaterialFilterBinding
import com.tortaro.barcelo.merchandise.entries.material.adapter.FilterOrderAdapter
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialFilterViewModel
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.provider.Provider
import com.tortaro.barcelo.util.ToolbarState
import kotlinx.coroutines.runBlocking

class PendingMaterialFilterFragment : Fragment() {

    /**
     * Scoped to the activity, so it carries the order chosen on an earlier screen into this one.
     */
    private val navigateToMaterialListViewModel: NavigateToMaterialListViewModel by activityViewModels()
    private lateinit var binding: FragmentPendingMaterialFilterBinding
    private lateinit var materialFilterViewModel: MaterialFilterViewModel
    /**
     * Set only when the shared view model holds an order; checkConfigProvider and
     * saveConfigProvider read it, so an order must be present before this view is created.
     */
    private lateinit var orderCurrentSelected: Order

    companion object {
        /**
         * Companion fields live as long as the class, not the fragment, so these selections carry
         * over between instances of this screen.
         */
        private var sapOrProviderSelected = ""
        var sortName = ""
        /**
         * True means Apply inserts a new Provider and false means it updates the stored one; the
         * providerStored observer sets it.
         */
        private var isNewProviderForStored = true

        /**
         * Compared with spinner positions and passed to setSelection, so they must match the item
         * order of the list given to FilterOrderAdapter.
         */
        var INDEX_SORT_UNDEFINED = 0
        var INDEX_SORT_A_Z = 1
        var INDEX_SORT_Z_A = 2
        var INDEX_SORT_MATERIAL_CODE = 3
        var INDEX_SORT_ORDER_POSITION = 4

        private const val PROVIDER_OPTION = "PROVIDER"
        private const val SAP_OPTION = "SAP"


    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {


        // Order matters: initComponents creates the binding and view model everything else uses,
        // and listeners are wired before checkConfigProvider so the controls the observer sets
        // later also fire them, filling sortName, sapOrProviderSelected and UserProperties.
        initComponents()
        settingObservables()
        settingEventsListener()
        settingRadioButtons()
        settingOrderSpinner()
        checkConfigProvider()

        return binding.root
    }

    private fun initComponents() {

        // If there is no order, orderCurrentSelected stays uninitialized.
        navigateToMaterialListViewModel.order?.let {
            orderCurrentSelected = it
        }

        binding =
            FragmentPendingMaterialFilterBinding.inflate(layoutInflater)
        // Scoped to this fragment, so each screen instance gets its own providerStored.
        materialFilterViewModel =
            ViewModelProvider(this)[MaterialFilterViewModel::class.java]
        disableBackButton(binding.root)
    }

    private fun settingObservables() {
        // A non-null name means a configuration was stored for this order's provinceName, so its
        // values are restored and Apply updates it. Otherwise UserProperties drives the radio
        // buttons, the sort falls back to ORDER_POSITION (index 4), and Apply inserts.
        materialFilterViewModel.providerStored.observe(viewLifecycleOwner) {
            if (it.name != null) {
                isNewProviderForStored = false
                setOptionConfiguredForSAPProvider(it)
                setOptionFilterSort(it)
                setMaterialFilter()
            } else {
                isNewProviderForStored = true
                setOneFilter()
                setMaterialFilter()
                binding.spnOrderListFor.setSelection(INDEX_SORT_ORDER_POSITION)

            }
        }
    }

    private fun setOneFilter() {
        // With no stored config, PROVIDER is chosen only when filterMaterialShow equals
        // PROVIDER_OPTION. Any other value, including empty, checks SAP.
        val oneFilterState: Boolean = UserProperties.filterMaterialShow == PROVIDER_OPTION
        if (oneFilterState) {
            binding.rdbProviderName.isChecked = true
        } else binding.rdbSAP.isChecked = true
    }

    private fun setMaterialFilter() {
        // An unknown or empty key checks nothing and leaves the group as the layout defines it.
        when (UserProperties.filterMaterialApply) {
            "DISCREPANCY" -> binding.rdbDiscrepancy.isChecked =
                true
            "TRACEABILITY" -> binding.rbTraceability.isChecked =
                true
            "WITHOUT_TREATING" -> binding.rdbWithoutTreating.isChecked =
                true
            "RECEIVED" -> binding.rdbReceived.isChecked = true
            "ALL" -> binding.rdbAll.isChecked = true
            "RECEIVED_LESS" -> binding.rdbLess.isChecked =
                true
            "RECEIVED_MORE" -> binding.rdbGreater.isChecked =
                true
            "INCIDENCE" -> binding.rdbIncidence.isChecked =
                true
            "NOT_RECEIVED" -> binding.rdbNotReceived.isChecked =
                true
        }
    }

    private fun setOptionConfiguredForSAPProvider(provider: Provider) {
        // Mirrors setOneFilter, but reads the stored Provider instead of UserProperties.
        if (provider.sapOrProviderSelected == PROVIDER_OPTION)
            binding.rdbProviderName.isChecked = true
        else binding.rdbSAP.isChecked = true

    }

    private fun setOptionFilterSort(provider: Provider) {
        // An unmatched value, including an empty string, selects index 0, which the spinner
        // listener turns back into empty strings.
        when (provider.sortName) {
            "NAME_A_Z" -> binding.spnOrderListFor.setSelection(
                INDEX_SORT_A_Z
            )
            "NAME_Z_A" ->
                binding.spnOrderListFor.setSelection(INDEX_SORT_Z_A)
            "ORDER_POSITION" ->
                binding.spnOrderListFor.setSelection(INDEX_SORT_ORDER_POSITION)
            "MATERIAL_CODE" ->
                binding.spnOrderListFor.setSelection(INDEX_SORT_MATERIAL_CODE)
            else -> binding.spnOrderListFor.setSelection(INDEX_SORT_UNDEFINED)
        }
    }

    /**
     * runBlocking blocks the calling thread until getConfigProviderStored returns; a null
     * provinceName is looked up as an empty string.
     */
    private fun checkConfigProvider() = runBlocking {
        materialFilterViewModel.getConfigProviderStored(orderCurrentSelected.provinceName ?: "")
    }

    private fun settingRadioButtons() {

        // All eleven radio buttons of both groups get the same styling.
        val listRdb = ArrayList<RadioButton>()
        listRdb.add(binding.rdbSAP)
        listRdb.add(binding.rdbProviderName)
        listRdb.add(binding.rdbAll)
        listRdb.add(binding.rdbReceived)
        listRdb.add(binding.rdbNotReceived)
        listRdb.add(binding.rdbGreater)
        listRdb.add(binding.rdbLess)
        listRdb.add(binding.rdbDiscrepancy)
        listRdb.add(binding.rdbIncidence)
        listRdb.add(binding.rbTraceability)
        listRdb.add(binding.rdbWithoutTreating)

        // With no attached context the buttons keep their layout styling.
        context?.let {
            for (btnRadio in listRdb) {
                settingRadioButtonUI(it, btnRadio)
            }
        }

    }

    private fun settingEventsListener() {

        binding.apply {
            // Saves before leaving so the stored Provider holds the companion values as they stand
            // at the click.
            btnFilterApply.setOnClickListener{
                saveConfigProvider()
                findNavController().navigateUp()
            }

            // Only skips the Provider save; UserProperties values already written by the listeners
            // stay as changed.
            btnFilterCancel.setOnClickListener{
                findNavController().navigateUp()
            }

            spnOrderListFor.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
                override fun onItemSelected(
                    parent: AdapterView<*>,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    // Each position writes the same key to sortName and UserProperties, e.g.
                    // position 2 gives NAME_Z_A for both; a position outside 0 to 4 changes
                    // nothing.
                    if (position == INDEX_SORT_UNDEFINED) {
                        UserProperties.filterMaterialOrder =
                            ""
                        sortName =
                            ""

                    } else if (position == INDEX_SORT_A_Z) {
                        sortName =
                            "NAME_A_Z"
                        UserProperties.filterMaterialOrder =
                            "NAME_A_Z"

                    } else if (position == INDEX_SORT_Z_A) {
                        sortName =
                            "NAME_Z_A"
                        UserProperties.filterMaterialOrder =
                            "NAME_Z_A"

                    } else if (position == INDEX_SORT_MATERIAL_CODE) {
                        sortName =
                            "MATERIAL_CODE"
                        UserProperties.filterMaterialOrder =
                            "MATERIAL_CODE"

                    } else if (position == INDEX_SORT_ORDER_POSITION) {
                        sortName =
                            "ORDER_POSITION"
                        UserProperties.filterMaterialOrder =
                            "ORDER_POSITION"

                    }
                }

                override fun onNothingSelected(parent: AdapterView<*>) {}
            }

            // Any id other than the two buttons leaves both values as they were.
            rgOneFilter.setOnCheckedChangeListener { _, id ->
                if (R.id.rdbSAP == id) {
                    sapOrProviderSelected = SAP_OPTION
                    UserProperties.filterMaterialShow =
                        SAP_OPTION
                } else if (R.id.rdbProviderName == id) {
                    sapOrProviderSelected = PROVIDER_OPTION
                    UserProperties.filterMaterialShow =
                        PROVIDER_OPTION
                }
            }

            // Each button maps to the same key string that setMaterialFilter reads back when the
            // screen opens.
            radioGroupTwoFilter.setOnCheckedChangeListener { _, id ->
                if (R.id.rdbAll == id) resetSpinnerOptions("ALL")
                else if (R.id.rdbReceived == id) resetSpinnerOptions(
                    "RECEIVED"
                )
                else if (R.id.rdbNotReceived == id) resetSpinnerOptions(
                    "NOT_RECEIVED"
                )
                else if (R.id.rdbGreater == id) resetSpinnerOptions(
                    "RECEIVED_MORE"
                )
                else if (R.id.rdbLess == id) resetSpinnerOptions(
                    "RECEIVED_LESS"
                )
                else if (R.id.rdbDiscrepancy == id) resetSpinnerOptions(
                    "DISCREPANCY"
                )
                else if (R.id.rdbIncidence == id) resetSpinnerOptions(
                    "INCIDENCE"
                )
                else if (R.id.rbTraceability == id) resetSpinnerOptions(
                    "TRACEABILITY"
                )
                else if (R.id.rdbWithoutTreating == id) resetSpinnerOptions(
                    "WITHOUT_TREATING"
                )
            }

        }
    }

    /**
     * Only stores the key in UserProperties; the screen state is not touched.
     */
    private fun resetSpinnerOptions(itemSeletedKey: String ) {
        UserProperties.filterMaterialApply =
            itemSeletedKey
    }

    private fun saveConfigProvider() {
        val provider = Provider().apply {
            // provinceName serves as the record key, matching the lookup in checkConfigProvider
            // and the update below.
            name = orderCurrentSelected.provinceName
            sapOrProviderSelected =
                PendingMaterialFilterFragment.sapOrProviderSelected
            sortName = PendingMaterialFilterFragment.sortName
        }

        runBlocking {
            // If the observer never ran, the flag keeps its last value, which starts as true, so a
            // new record is inserted.
            if (isNewProviderForStored)
                materialFilterViewModel.saveConfigProvider(provider)
            else materialFilterViewModel.updateConfigProvider(
                orderCurrentSelected.provinceName ?: "",
                sapOrProviderSelected, sortName
            )
        }
    }

    private fun settingRadioButtonUI(context: Context, btnRadio: RadioButton) {
        btnRadio.setTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
        btnRadio.setHintTextColor(
            ContextCompat.getColor(
                context,
                R.color.colorAccent
            )
        )
        btnRadio.textSize = 20f
        btnRadio.buttonTintList =
            ColorStateList.valueOf(ContextCompat.getColor(context, R.color.colorYellow))
        btnRadio.highlightColor =
            ContextCompat.getColor(context, R.color.colorYellow)
    }

    // Consumes the back key press so it does nothing on this screen
    private fun disableBackButton(layout: View) {
        // Key events reach only the focused view, so the root takes focus for its listener to see
        // the back key. The listener returns true only for a back key-down; every other key is
        // passed on.
        layout.isFocusableInTouchMode = true
        layout.requestFocus()
        layout.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN &&
                    keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    private fun settingOrderSpinner() {
        context?.let {
            ArrayAdapter.createFromResource(
                it,
                R.array.filter_order, android.R.layout.simple_spinner_item
            )
                .also { adapter ->
                    adapter.setDropDownViewResource(R.layout.spinner_order_filter)
                    // The spinner is filled with FilterOrderAdapter over the list from
                    // Utils.getListOrderFilter.
                    val listOrderName = Utils.getListOrderFilter(it)
                    binding.spnOrderListFor.adapter = FilterOrderAdapter(it, listOrderName)
                }

        }
    }

    /**
     * Updates the toolbar title and shows only the back menu item, and only when the host context
     * implements ToolbarCallBack.
     */
    override fun onResume() {
        super.onResume()
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                requireContext().getString(R.string.title_filter_page),
                listOf(MenuEnum.BACK)
            )
        )
    }

}
