/*
 * Lets the user choose how the losses material list is sorted and which count status it shows,
 * then stores those choices. onCreateView reads the isHistoric argument, builds the view and wires
 * the listeners. It then asks the activity-scoped MaterialFilterViewModel for the stored
 * FILTER_LOSSES configuration, and the LiveData reply moves the spinner and radio group to the
 * saved values. Apply copies the pending choices into UserProperties, saves or updates the stored
 * configuration and navigates up, while Cancel only navigates up.
 */
package com.tortaro.barcelo.losses.material.filter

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
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.databinding.FragmentPositionFilterBinding
import com.tortaro.barcelo.merchandise.entries.material.adapter.FilterOrderAdapter
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialFilterViewModel
import com.tortaro.barcelo.persistence.provider.Provider
import com.tortaro.barcelo.util.ToolbarState
import kotlinx.coroutines.runBlocking

class FilterLossesFragment : Fragment() {

    private lateinit var binding: FragmentPositionFilterBinding
    /**
     * Read from the fragment arguments before initComponents, because initComponents uses it to
     * decide which radio buttons to hide.
     */
    private var isHistoric: Boolean = false

    private val materialFilterViewModel: MaterialFilterViewModel by activityViewModels()

    /**
     * Pending choices that are written to UserProperties only when Apply is pressed; an empty
     * filterApply is written as is when no status radio button was ever checked.
     */
    private var filterOrder: String = "NAME_A_Z"
    private var filterApply: String = ""

    companion object {
        const val TAG = "FilterLossesFragment"

        private var INDEX_SORT_A_Z = 1
        private var INDEX_SORT_Z_A = 2
        private var INDEX_SORT_MATERIAL_CODE = 3
        /**
         * These live in the companion object, so they are shared by every instance and keep their
         * values when the fragment is recreated. isNewProviderForStored starts true and becomes
         * false once a stored record is observed, which turns later saves into updates.
         */
        private var sapOrProviderSelected: String = ""
        private var sortName: String = "";
        private var isNewProviderForStored: Boolean = true;
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The order of the calls below matters: the spinner listener is registered before
        // settingOrderSpinner selects an item, so that selection reaches sortName and filterOrder,
        // and the stored configuration is requested last, so its values override the ones from
        // UserProperties.
        isHistoric = arguments?.getBoolean("isHistoric") ?: false
        initComponents()
        settingObservables()
        settingEventsListener()
        settingRadioButtons()
        settingOrderSpinner()
        checkConfigProvider()
        return binding.root
    }

    private fun initComponents() {
        binding = FragmentPositionFilterBinding.inflate(layoutInflater)
        // rgOneFilter Hidden Components
        binding.rgOneFilter.visibility = View.GONE
        binding.rdbLess.visibility = View.GONE
        binding.rdbIncidence.visibility = View.GONE
        binding.rbTraceability.visibility = View.GONE
        binding.rdbGreater.visibility = View.GONE
        // In historic mode only the All option remains in the status group.
        if(isHistoric) {
            binding.rdbReceived.visibility = View.GONE
            binding.rdbNotReceived.visibility = View.GONE
        }
        // The shared layout's received and not-received buttons are relabelled as counted and not
        // counted for losses.
        binding.rdbReceived.text = getText(R.string.loss_counted)
        binding.rdbNotReceived.text = getText(R.string.loss_not_counted)
        // disable navigate backward
        disableBackButton(binding.root)
    }


    private fun settingObservables() {
        materialFilterViewModel.providerStored.observe(viewLifecycleOwner) {
            // A reply without a name is ignored, so the spinner keeps the order from
            // UserProperties and saving still inserts a new record.
            if(it.name != null) {
                isNewProviderForStored = false;
                setOptionFilterSort(it)
                setMaterialFilter()
            }
        }
    }

    private fun setMaterialFilter() {
        // Setting isChecked fires the radio group listener, which in turn updates filterApply. Any
        // unknown value, including an empty one stored by an earlier Apply, falls back to All.
        when(UserProperties.filterMaterialApply) {
            "COUNTED" -> {
                binding.rdbReceived.isChecked = true
            }
            "NOT_COUNTED" -> {
                binding.rdbNotReceived.isChecked = true
            }
            "ALL" -> {
                binding.rdbAll.isChecked = true
            }
            else -> binding.rdbAll.isChecked = true
        }
    }

    /**
     * Maps a stored sort name to a spinner position; for example "NAME_Z_A" selects position 2.
     * Unknown or null names select position 1 (A to Z).
     */
    private fun setOptionFilterSort(provider: Provider) {
        when(provider.sortName) {
            "MATERIAL_CODE" -> {
                binding.spnOrderListFor.setSelection(INDEX_SORT_MATERIAL_CODE)
            }
            "NAME_Z_A" -> {
                binding.spnOrderListFor.setSelection(INDEX_SORT_Z_A)
            }
            "NAME_A_Z" -> {
                binding.spnOrderListFor.setSelection(INDEX_SORT_A_Z)
            }
            else -> {
                binding.spnOrderListFor.setSelection(INDEX_SORT_A_Z)
            }
        }
    }

    private fun checkConfigProvider() {
        // Blocks the calling thread until the request completes; the result is delivered through
        // providerStored rather than returned here.
        runBlocking {
            materialFilterViewModel.getConfigProviderStored(nameProvider = "FILTER_LOSSES");
        }
    }

    private fun settingRadioButtons() {
        val radioButtons: MutableList<RadioButton> = mutableListOf();
        radioButtons.add(binding.rdbSAP);
        radioButtons.add(binding.rdbProviderName);
        radioButtons.add(binding.rdbAll);
        radioButtons.add(binding.rdbReceived);
        radioButtons.add(binding.rdbNotReceived);
        context?.let {
            radioButtons.forEach { rdBtn -> settingRadioButtonUI(it, rdBtn); }
        };
    }

    private fun settingEventsListener() {
        binding.btnFilterApply.setOnClickListener {
            // UserProperties is written before the configuration is saved, and both happen before
            // navigating back to the list.
            UserProperties.filterMaterialApply = filterApply;
            UserProperties.filterMaterialOrder = filterOrder;
            saveConfigProvider();
            findNavController().navigateUp();
        };

        binding.btnFilterCancel.setOnClickListener {
            findNavController().navigateUp();
        };

        binding.spnOrderListFor.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>, view: View?, position: Int, id: Long) {
                // Position 0 matches neither constant, so it is treated like A to Z; for example,
                // position 3 stores "MATERIAL_CODE" in both fields.
                if(position == INDEX_SORT_Z_A) {
                    sortName = "NAME_Z_A";
                    filterOrder = "NAME_Z_A"
                } else if(position == INDEX_SORT_MATERIAL_CODE) {
                    sortName = "MATERIAL_CODE";
                    filterOrder = "MATERIAL_CODE"
                } else {
                    sortName = "NAME_A_Z"
                    filterOrder = "NAME_A_Z"
                };
            };

            override fun onNothingSelected(parent: AdapterView<*>) {
            }
        };

        binding.radioGroupTwoFilter.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rdbAll -> {
                    filterApply = "ALL"
                }
                R.id.rdbReceived -> {
                    filterApply = "COUNTED";
                }
                R.id.rdbNotReceived -> {
                    filterApply = "NOT_COUNTED"
                }
            }
        };

    }

    private fun saveConfigProvider() {
        // A new record is built on each Apply, but it is only used when no stored record was seen;
        // otherwise the existing FILTER_LOSSES record is updated by name.
        val provider = Provider();
        provider.name = "FILTER_LOSSES"
        provider.sapOrProviderSelected = sapOrProviderSelected;
        provider.sortName = sortName;

        // Waits for the write to finish before the caller navigates up.
        runBlocking {
            if(isNewProviderForStored) {
                materialFilterViewModel.saveConfigProvider(provider = provider);
            } else {
                materialFilterViewModel.updateConfigProvider(nameProvider = "FILTER_LOSSES",
                                                             sapOrProviderSelected = sapOrProviderSelected, sortName = sortName);
            }
        }
    }


    private fun settingRadioButtonUI(context: Context, radioButton : RadioButton){
        radioButton.setTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        radioButton.setHintTextColor(ContextCompat.getColor(context, R.color.colorAccent))
        radioButton.textSize = 20f
        // The radio button circles use the yellow tint, while the text and hint use the accent
        // colour.
        radioButton.buttonTintList = ColorStateList.valueOf(context.let{
            ContextCompat.getColor(it,R.color.colorYellow)
        })
        radioButton.setHighlightColor(context.let {
            ContextCompat.getColor(it,R.color.colorYellow)
        })
    }

    /* Consumes the hardware back key press so it does not navigate back */
    private fun disableBackButton(view: View) {
        // The root must be focusable and hold focus, or it would never receive key events.
        view.isFocusableInTouchMode = true
        view.requestFocus()

        // Only the ACTION_DOWN of the back key is consumed; the key-up event returns false and is
        // passed on.
        view.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
        }
    }
    private fun settingOrderSpinner() {
        context?.let {
            // Create an ArrayAdapter using the string array and a default spinner layout
            val adapter = ArrayAdapter
                .createFromResource(
                    it,
                    R.array.loss_filter_order,
                    android.R.layout.simple_spinner_item
                )
                .also { aD ->
                    // Specify the layout to use when the list of choices appears
                    aD.setDropDownViewResource(R.layout.spinner_order_filter)
                }

            // The spinner shows every order option except the last one
            binding.spnOrderListFor.adapter = FilterOrderAdapter(it, Utils.getListOrderFilter(it).sliceArray(0 until Utils.getListOrderFilter(it).size - 1));
            // The current order is wrapped in a Provider only to reuse the name-to-position
            // mapping; with no stored order yet this falls back to A to Z.
            setOptionFilterSort(Provider(sortName = UserProperties.filterMaterialOrder));
        }
    }

    override fun onResume() {
        super.onResume()
        (requireContext() as? ToolbarCallBack)?.updateToolbarState(
            ToolbarState(
                title = requireContext().getString(R.string.title_filter_page),
                icons = listOf(MenuEnum.BACK)
            )
        )
    }
}
