/*
 * Shows a dialog where the user enters a material line by hand: a description, a quantity, a
 * provider code, a unit, a warehouse and a returnable flag. The view model loads the warehouse
 * list, and its observer fills the warehouse spinner and preselects warehouseCode. The spinner
 * listeners copy the chosen unit and warehouse into fields, and the Compose switch writes
 * returnChecked. addMaterial reads all of these, checks them, builds a LineMaterial, hands it to
 * listener and closes the dialog. The binding must be inflated in initComponents before any other
 * setup step uses it.
 */
package com.tortaro.barcelo.merchandise.entries.material.view.add

import android.os.Bundle
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.AdapterView.OnItemSelectedListener
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.ViewModelProvider
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.util.InputFilterUtils.DecimalDigitsInputFilter
import com.tortaro.barcelo.components.LabeledSwitch
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.databinding.FragmentAddMaterialBinding
import com.tortaro.barcelo.merchandise.entries.material.model.MaterialUnit
import com.tortaro.barcelo.merchandise.entries.material.view.adapter.CategoriesAdapter
import com.tortaro.barcelo.merchandise.entries.material.view.adapter.WarehouseUnitAdapter
import com.tortaro.barcelo.persistence.entry.WarehouseModel
import com.tortaro.barcelo.persistence.material.LineMaterial
import java.util.Locale

/**
 * warehouseCode only picks the spinner's first selection. The default listener ignores the line it
 * receives, so the dialog closes without any effect unless a listener is given.
 */
class AddMaterialFragment(
    val isOrder: Boolean = false,
    private val warehouseCode: String? = null,
    var listener: OnAddMaterialClickListener = OnAddMaterialClickListener { }
) :
    DialogFragment() {

    private lateinit var viewModel: AddMaterialViewModel

    private lateinit var binding: FragmentAddMaterialBinding
    // Stays null until spUnit reports a selection. While it is null, the unit fields on the built
    // line get the text "null".
    private var unitBaseMeasure: MaterialUnit? = null
    // Compose state, so the switch redraws when its value changes. addMaterial reads the current
    // value as markedReturn.
    private var returnChecked = mutableStateOf(false)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Scoped to this fragment, so the loaded warehouse list belongs to this dialog instance.
        viewModel = ViewModelProvider(this)[AddMaterialViewModel::class.java]

        // Inflates binding. Every later step here uses that binding, so this call must come first.
        initComponents()
        // The observer is registered before loadWarehouseList runs, so the loaded list reaches
        // setupAdapterWarehouse and fills the spinner.
        setupObservables(binding)
        viewModel.loadWarehouseList()
        setupListeners(binding)
        setupAdapter(binding)
        return binding.root
    }

    private fun initComponents() {
        binding = FragmentAddMaterialBinding.inflate(layoutInflater)

        // The view composition is disposed when the view tree's lifecycle is destroyed. The switch
        // then lives exactly as long as the fragment's view.
        val composeView = binding.cvReturnSwitch
        composeView.setViewCompositionStrategy(
            ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed
        )
        composeView.setContent {
            MaterialTheme {
                LabeledSwitch(
                    stringResource(R.string.label_returnable),
                    20,
                    onCheckChange = { newChecked ->
                        returnChecked.value = newChecked
                    },
                    checked = returnChecked.value
                )
            }
        }
    }

    private fun setupObservables(binding: FragmentAddMaterialBinding) {
        // Only a result with a non-null success list fills the spinner. Other results leave the
        // spinner empty, so no warehouse can be chosen.
        viewModel.warehouseList.observe(viewLifecycleOwner) { result ->
            result.observedValue?.success?.let { setupAdapterWarehouse(binding, it) }
        }
    }

    private fun setupAdapterWarehouse(binding: FragmentAddMaterialBinding, modelList: List<WarehouseModel>) {
        context?.let {
            val adapter = WarehouseUnitAdapter(context!!, modelList.toMutableList<WarehouseModel?>())
            adapter.setDropDownViewResource(R.layout.spinner_drop_down_warehouse)
            binding.spWarehouse.adapter = adapter
            // The selection is set after the adapter is attached, because getIndexWarehouse
            // searches the adapter that the spinner holds.
            warehouseCode?.let {
                binding.spWarehouse.setSelection(getIndexWarehouse(warehouseCode, binding))
            }
        }
    }

    private fun getIndexWarehouse(warehouseCode: String, binding: FragmentAddMaterialBinding): Int {
        // 0 is returned when no adapter is set or when no warehouse has this code.
        val adapter = binding.spWarehouse.adapter as WarehouseUnitAdapter?
        return adapter?.let { adapter.modelList.firstOrNull { it?.code == warehouseCode }?.let { model -> adapter.getPosition(model) } }
                ?: 0
    }

    private fun setupListeners(binding: FragmentAddMaterialBinding) {
        binding.etQuantity.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(6, 3))
        binding.etDescription.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // setText runs this watcher again. The second pass finds the text already in upper
            // case, so it stops there. For example, "ab1" becomes "AB1" and then stays unchanged.
            override fun afterTextChanged(et: Editable) {
                val s = et.toString()
                if (s != s.uppercase(Locale.ROOT)) {
                    val uppercase = s.uppercase(Locale.ROOT)
                    binding.etDescription.setText(uppercase)
                    // setText moves the cursor, so it is put back at the end, where typing
                    // continues.
                    binding.etDescription.setSelection(binding.etDescription.length())
                }
            }
        })
        binding.etCodeProvider.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            // Same upper-casing as the description, with the same single re-entry after setText.
            override fun afterTextChanged(et: Editable) {
                val s = et.toString()
                if (s != s.uppercase(Locale.ROOT)) {
                    val uppercase = s.uppercase(Locale.ROOT)
                    binding.etCodeProvider.setText(uppercase)
                    binding.etCodeProvider.setSelection(binding.etCodeProvider.length())
                }
            }
        })
        binding.mbAddMaterial.setOnClickListener { v: View? -> addMaterial(binding) }

        binding.spUnit.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(
                parent: AdapterView<*>?,
                view: View?,
                position: Int,
                id: Long
            ) {
                val categoriesAdapter = binding.spUnit.adapter as CategoriesAdapter
                // Keeps the chosen unit for addMaterial. Nothing clears it, so the last selection
                // stays in place.
                unitBaseMeasure = categoriesAdapter.getItem(position)
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {
            }
        }

        binding.spWarehouse.onItemSelectedListener = object : OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val warehousesAdapter = binding.spWarehouse.adapter as WarehouseUnitAdapter
                val currentWarehouse = warehousesAdapter.getItem(position)
                // A null item leaves the last stored warehouse as it was. A warehouse with an
                // empty code clears both fields, so addMaterial refuses the line with
                // error_empty_code_store.
                currentWarehouse?.let {
                    if(it.code.isNotEmpty()) {
                        codeStore = it.code
                        nameStore = it.name
                    } else {
                        codeStore = null
                        nameStore = null
                    }
                }
            }
            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }

        binding.ivClose.setOnClickListener {
            dismiss()
        }
    }

    // Both are null until a warehouse with a non-empty code is selected. addMaterial checks
    // codeStore before anything else.
    var codeStore: String? = null
    var nameStore: String? = null

    // The checks run in order: warehouse, then description, then quantity. Only the first one that
    // fails shows its Snackbar, and the dialog stays open.
    private fun addMaterial(binding: FragmentAddMaterialBinding) {
        if(codeStore != null) {
            if (!TextUtils.isEmpty(binding.etDescription.text)) {
                // An empty field or any value equal to zero, such as "0" or "0.0", is refused here.
                if (!TextUtils.isEmpty(binding.etQuantity.text) && binding.etQuantity.text.toString().toFloatOrNull() != 0f) {
                    val lineMaterial = LineMaterial()
                    val desc: CharSequence = binding.etDescription.text
                    val qt =
                        if (TextUtils.isEmpty(binding.etQuantity.text)) "0" else binding.etQuantity.text.toString()
                    val cmp: String = binding.etCodeProvider.text.toString()
                    lineMaterial.text = desc.toString()
                    // The quantity text fills all three quantity fields. For example, "2.5" gives
                    // 2.5f received, 2.5f ordered and "2.5" as the base quantity.
                    lineMaterial.quantityReceived = qt.toFloat()
                    lineMaterial.quantityOrder = qt.toFloat()
                    lineMaterial.quantityBase = qt
                    // The provider code text, which may be empty, is also used as the material
                    // code and as the position.
                    lineMaterial.codeMatProv = cmp
                    lineMaterial.isCreated = true
                    lineMaterial.codeMaterial = cmp
                    lineMaterial.position = cmp
                    lineMaterial.traceability = true
                    lineMaterial.codeStore = codeStore
                    lineMaterial.nameStore = nameStore
                    // The unit's id goes into the base, selected and order unit fields alike.
                    lineMaterial.umBase =
                        unitBaseMeasure?.id.toString()
                    lineMaterial.umSelected =
                        unitBaseMeasure?.id.toString()
                    lineMaterial.umOrder =
                        unitBaseMeasure?.id.toString()
                    lineMaterial.status = "RECEIVED"
                    lineMaterial.received = "X"
                    lineMaterial.deliveryFinal = "X"
                    lineMaterial.manual = "X" //La ligne est ajoutée manuellement
                    lineMaterial.markedReturn = returnChecked.value
                    // The listener receives the line before the dialog is dismissed.
                    listener.onClick(lineMaterial)
                    dismiss()
                } else {
                    Snackbar.make(
                        binding.root,
                        this.getString(R.string.error_empty_material_quantity),
                        Snackbar.LENGTH_SHORT
                    ).show()
                }
            } else {
                Snackbar.make(
                    binding.root,
                    this.getString(R.string.error_empty_description),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        } else {
            Snackbar.make(
                binding.root,
                this.getString(R.string.error_empty_code_store),
                Snackbar.LENGTH_SHORT
            ).show()
        }
    }

    private fun setupAdapter(binding: FragmentAddMaterialBinding) {
        context?.let {
            // Units come from Utils.getCategories for the current context. Nothing is set up while
            // the fragment has no context.
            val adapter = CategoriesAdapter(context!!, Utils.getCategories(context!!))
            adapter.setDropDownViewResource(R.layout.spinner_drop_down_material)
            binding.spUnit.adapter = adapter
            // Index 0 makes a unit selected from the start, so the listener can fill
            // unitBaseMeasure without any action from the user.
            binding.spUnit.setSelection(0)
        }
    }

    companion object {
        fun newInstance(
            isOrder: Boolean,
            warehouseCode: String?,
            listener: OnAddMaterialClickListener
        ): AddMaterialFragment {
            // Passes the arguments straight to the constructor, with no Bundle.
            return AddMaterialFragment(isOrder, warehouseCode, listener)
        }
    }


    // A fun interface, so a lambda can be passed, like the constructor's default.
    fun interface OnAddMaterialClickListener {
        fun onClick(lineMaterial: LineMaterial)
    }
}
