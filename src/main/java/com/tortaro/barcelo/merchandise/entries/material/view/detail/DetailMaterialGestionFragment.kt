/*
 * Shows one material line of an order or entry and lets the user record how much arrived. It
 * covers the unit of measure, the received and final-delivery flags, the warehouse, temperature,
 * traceability records, incidences and removal of a created line. newInstance fills the fields,
 * and onCreateView inflates the binding and creates fragment-scoped view models. Each onResume
 * then fills the views from the shared, mutable material and attaches listeners once per view.
 * Listeners edit that material in place and persist each change through MaterialViewModel. Before
 * opening the incidence or traceability screens, the current state is copied into activity-scoped
 * navigation view models.
 */
package com.tortaro.barcelo.merchandise.entries.material.view.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.Editable
import android.text.InputFilter
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.ViewCompositionStrategy
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.feature_calculator.CalculatorViewModel
import com.tortaro.barcelo.feature_calculator.components.CalculatorDialog
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentDetailMaterialGestionBinding
import com.tortaro.barcelo.merchandise.entries.incidence.material.adapter.MaterialIncidenceAdapter
import com.tortaro.barcelo.merchandise.entries.incidence.material.viewmodel.IncidenceMaterialViewModelImpl
import com.tortaro.barcelo.merchandise.entries.incidence.viewmodel.NavigateToIncidenceViewModel
import com.tortaro.barcelo.merchandise.entries.material.view.MaterialGestionFragment
import com.tortaro.barcelo.merchandise.entries.material.view.NavigateToMaterialGestionViewModel
import com.tortaro.barcelo.merchandise.entries.material.view.add.AddMaterialViewModel
import com.tortaro.barcelo.util.InputFilterUtils.DecimalDigitsInputFilter
import com.tortaro.barcelo.merchandise.entries.material.view.detail.adapter.TraceabilityMaterialAdapter
import com.tortaro.barcelo.merchandise.entries.material.view.detail.dialog.SelectWarehouseDialogFragment
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialViewModel
import com.tortaro.barcelo.merchandise.entries.traceability.viewmodel.NavigateToTraceabilityViewModel
import com.tortaro.barcelo.merchandise.utils.hideKeyboard
import com.tortaro.barcelo.merchandise.utils.showKeyboard
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.Traceability
import com.tortaro.barcelo.model.module.Traceabilitys
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.entry.WarehouseModel
import com.tortaro.barcelo.persistence.incidences.IncidenceInfo
import com.tortaro.barcelo.persistence.incidences.material.IncidencesMaterial
import com.tortaro.barcelo.persistence.material.LineMaterial
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

/**
 * Screen state lives in plain fields, not in the arguments Bundle, so every method reads the same
 * in-memory line and order and writes back to them.
 */
class DetailMaterialGestionFragment : Fragment() {

    /**
     * The line being edited, changed in place by the listeners; when it is null, onResume shows an
     * error and leaves before any of the non-null assertions below run.
     */
    var material: LineMaterial? = null
    private var orderSelected: Order? = null
    private var delivery: Albarane? = null

    /**
     * True when opened for an order, false for an entry. This picks "0" or an empty field for no
     * quantity, the status rule used, and whether delivery, provider and final-delivery views
     * appear.
     */
    private var isOrder: Boolean = false

    private lateinit var binding: FragmentDetailMaterialGestionBinding
    lateinit var materialViewModel: MaterialViewModel
    private lateinit var viewModel: AddMaterialViewModel
    /**
     * Formats with at most three fraction digits and no grouping; the separator follows the
     * locale, which is why callers replace "," with "." before writing to the field, e.g. 2.5
     * gives "2,5" and is written as "2.5".
     */
    private val decimalFormat = DecimalFormat("###.###")
    /**
     * Built directly rather than through a ViewModelProvider, so it lives exactly as long as this
     * fragment instance; addCvCalcDialog clears its expression on each open.
     */
    private val calculatorViewModel = CalculatorViewModel()
    private var text: String = ""
    private var isCalculator: Boolean = false
    private val safeAction = SafeSingleAction()
    /**
     * Guards one-time listener and observer setup per view; initComponents resets it because each
     * onCreateView inflates a new binding whose views carry no listeners yet.
     */
    private var listenersAttached = false

    private lateinit var incidenceMaterialViewModelImpl: IncidenceMaterialViewModelImpl

    /**
     * Activity-scoped, so values written here are still there for the incidence, traceability and
     * material-gestion screens after navigation.
     */
    private val navigateToIncidenceViewModel: NavigateToIncidenceViewModel by activityViewModels()
    private val navigateToTraceabilityViewModel: NavigateToTraceabilityViewModel by activityViewModels()
    private val navigateToMaterialGestionViewModel: NavigateToMaterialGestionViewModel by activityViewModels()

    companion object {
        // Values go into fields rather than an arguments Bundle, so a fragment recreated by the
        // system starts with material null and onResume then leaves the screen.
        @JvmStatic
        fun newInstance(
            mMaterial: LineMaterial,
            mOrderSelected: Order?,
            mDelivery: Albarane?,
            isOrderMaterial: Boolean
        ) =
            DetailMaterialGestionFragment().apply {
                this.material = mMaterial
                this.orderSelected = mOrderSelected
                this.delivery = mDelivery
                this.isOrder = isOrderMaterial
            }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // initComponents creates the binding, so it must run before binding.root is returned; the
        // calculator icon is raised so it draws above overlapping views.
        super.onCreateView(inflater, container, savedInstanceState)
        initComponents()
        binding.ivCalculator.bringToFront()
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        // Entries start with the cursor in the quantity field and the keyboard open, and they
        // never show the final-delivery checkbox.
        if (!isOrder) {
            binding.etQuantityReceived.requestFocus()
            binding.etQuantityReceived.showKeyboard()
            binding.cbFinalDelivery.visibility = View.GONE
        }

        // Without a line there is nothing to show, so the user gets a short error and the screen
        // pops itself; the early return keeps the non-null assertions below from throwing.
        if (material == null) {
            activity?.let {
                Snackbar.make(
                    it.findViewById(android.R.id.content),
                    requireContext().getString(R.string.error_opening_material),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
            findNavController().navigateUp()
            return
        }

        // These steps run on every resume. They set the radio buttons and the quantity text before
        // setupListeners attaches the listeners, which happens once per view.
        loadOptionCheckForMeasures()
        if (!listenersAttached) {
            setupListeners()
            settingObservables()
            listenersAttached = true
        }
        // Each resume saves the line to preferences and reloads incidences, whose LiveData then
        // rebuilds the toolbar. It also sets traceability visibility and refreshes
        // traceabilityDelivery from storage.
        saveMaterialSelectedPreferences()
        getIncidencesList()
        hideTraceability(UserProperties.isTraceability)
        setTraceability()

        // Last temperature
        val lastTemperature: String? = MaterialGestionFragment.lastTemperature
        // The last validated temperature, shared across detail screens, prefills only lines that
        // have none; a stored temperature such as "4.5" is kept and the shared value is ignored.
        if (lastTemperature != null) {
            if (material!!.temperature.isNullOrEmpty()) {
                material!!.temperature = lastTemperature
                binding.traceabilityLayout.etTemperatureMaterial.setText(Util.correctDecimalFormat(lastTemperature))
            }
        }
    }

    /**
     * runBlocking waits on the calling thread for the Deferred from getMaterial; the stored
     * traceabilityDelivery wins, and the in-memory one is kept when no stored line is found.
     */
    private fun setTraceability() {
        val materialDB: LineMaterial? = runBlocking {
            materialViewModel.getMaterial(
                material!!.codeMaterial,
                material!!.orderID ?: ""
            ).await()
        }
        this.material!!.traceabilityDelivery =
            materialDB?.traceabilityDelivery ?: material!!.traceabilityDelivery
    }

    override fun onPause() {
        super.onPause()
        // Closes the keyboard opened by onResume so it does not stay up over the next screen.
        binding.etQuantityReceived.hideKeyboard()
    }

    private fun hideTraceability(isTraceability: Boolean) {
        // Shown when the line needs traceability and the user setting enables it, or whenever the
        // line already has traceability records, whatever the setting.
        if ((material!!.traceability && isTraceability) || (material!!.traceabilityDelivery.traceability.isNotEmpty())) {
            binding.traceabilityLayout.root.visibility = View.VISIBLE
        } else {
            binding.traceabilityLayout.root.visibility = View.GONE
        }
    }

    private fun initComponents() {
        binding = FragmentDetailMaterialGestionBinding.inflate(layoutInflater)
        // New views mean listeners must be attached again on the next onResume.
        listenersAttached = false

        // afterTextChanged trims to the same limits, seven integer and three decimal digits, when
        // text reaches the field another way.
        binding.etQuantityReceived.filters = arrayOf<InputFilter>(DecimalDigitsInputFilter(7, 3))
        // These three are scoped to this fragment, unlike the activity-scoped navigation models,
        // so they are recreated along with it.
        materialViewModel = ViewModelProvider(this)[MaterialViewModel::class.java]
        viewModel = ViewModelProvider(this)[AddMaterialViewModel::class.java]
        incidenceMaterialViewModelImpl =
            ViewModelProvider(this)[IncidenceMaterialViewModelImpl::class.java]

        // Local copy for smart casting; with no line no return switch content is set, and onResume
        // then leaves the screen.
        val material = material ?: return
        // First match wins. An order line marked for return and not created here gets the switch
        // without state, and any created line or any entry line gets it with a state. Other order
        // lines leave cvReturnSwitch untouched.
        when {
            // Consolidado -> Marcado devolución y material no creado
            isOrder && (material.markedReturn == true) && !material.isCreated -> {
                binding.cvReturnSwitch.visibility = View.VISIBLE
                binding.cvReturnSwitch.apply {
                    // Disposes the composition when the view tree's lifecycle ends, which for a
                    // fragment follows its view rather than the fragment instance.
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        MaterialTheme {
                            ReturnSwitchContent(this@DetailMaterialGestionFragment)
                        }
                    }
                }
            }
            // Entrada -> Nuevo material y activar el switch para habilitar el campo de opción de devolución.
            material.isCreated || !isOrder  -> {
                binding.cvReturnSwitch.visibility = View.VISIBLE
                binding.cvReturnSwitch.apply {
                    setViewCompositionStrategy(ViewCompositionStrategy.DisposeOnViewTreeLifecycleDestroyed)
                    setContent {
                        // remember keeps the switch state across recompositions; a null
                        // markedReturn starts it off.
                        val markedReturn = remember { mutableStateOf(material.markedReturn ?: (false)) }
                        MaterialTheme {
                            ReturnSwitchContent(this@DetailMaterialGestionFragment, markedReturn)
                        }
                    }
                }
            }
        }
    }

    /**
     * Any selected unit other than the order unit, null included, checks the base radio; e.g.
     * umOrder "BOX" with umSelected null compares "" to "BOX" and picks base.
     */
    private fun loadOptionCheckForMeasures() {
        val umBase = material!!.umBase ?: ""
        val umOrder = material!!.umOrder ?: ""

        if ((material!!.umSelected ?: "") != umOrder) {
            binding.rbBase.isChecked = true
        } else {
            binding.rbMeasure.isChecked = true
        }

        // Traceability
        val traceability: Traceabilitys = material!!.traceabilityDelivery
        if (traceability.traceability.isNotEmpty()) {
            setupAdapterTraceability(traceability.traceability)
        }

        // setupCodes runs after setupView, so its provider-group visibility replaces the one set
        // earlier by displayInfoDeliverySelected.
        setupView(umBase, umOrder)
        setupCodes()
    }

    private fun setupCodes() {
        // The provider group needs both code and name; either one missing hides the whole group.
        if (material!!.codeGrp != null && material!!.nameGrp != null) {
            binding.gpProvider.visibility = View.VISIBLE
            binding.tvCodeProvider.text = material!!.codeGrp
            binding.tvCategoryProvider.text = material!!.nameGrp
        } else {
            binding.gpProvider.visibility = View.GONE
        }

        material?.let { line ->
            // Temperature
            line.temperature?.let { temperature ->
                binding.traceabilityLayout.etTemperatureMaterial.setText(
                    Util.correctDecimalFormat(
                        temperature
                    )
                )
            }
            // Warehouse
            if (line.nameStore != null) {
                binding.tvWarehouse.visibility = View.VISIBLE
                binding.tvWarehouse.text = material!!.nameStore
            } else {
                binding.tvWarehouse.visibility = View.GONE
            }
            // Show button remove line
            if (!line.isCreated) {
                binding.mbRemove.visibility = View.GONE
            } else {
                binding.mbRemove.visibility = View.VISIBLE
            }
        }
    }

    private fun setupView(measureBase: String, measureOrder: String) {
        binding.rbBase.text = measureBase
        binding.rbMeasure.text = measureOrder
        binding.tvMeasureQuantityReceived.text = measureBase
        logicDisplayButtonMeasure(measureBase, measureOrder)
        // Registered only before listeners are attached, so the delete observer is added once per
        // view rather than on every resume.
        if (!listenersAttached) settingObservable()
        settingLabelHeader()
        settingFieldQuantityToReceived()
    }

    /**
     * Each incidence emission rebuilds the toolbar through the host, when the host implements
     * ToolbarCallBack. The incidence icon shows only when the user property allows incidences, in
     * its active form when the list has items.
     */
    private fun settingObservables() {
        incidenceMaterialViewModelImpl.incidencesMaterialList.observe(viewLifecycleOwner) { incidenceList ->
            val callBack: ToolbarCallBack? = requireContext() as? ToolbarCallBack
            if (callBack != null) {
                val title = orderSelected?.idOrder ?: ""
                val addButton: List<MenuEnum> = if (UserProperties.isIncidents) {
                    if (incidenceList.isNotEmpty()) {
                        setupAdapters(incidenceList)
                        listOf(
                            MenuEnum.INCIDENCE_ACTIVE,
                            MenuEnum.BACK
                        )
                    } else {
                        listOf(MenuEnum.INCIDENCE, MenuEnum.BACK)
                    }
                } else {
                    listOf(MenuEnum.BACK)
                }

                // Clearing incidence means the incidence screen opens with no existing incidence;
                // the screen state is stored before navigating.
                val addButtonOnClick = {
                    navigateToIncidenceViewModel.apply {
                        isTypeHeader = false
                        this.incidence = null
                    }
                    setMaterialGestionViewModelData()
                    findNavController().safelyNavigate(R.id.action_materialGestionFragment_to_incidenceFragment)
                }

                val params = ToolbarState(
                    title = title,
                    icons = addButton,
                    onClickIncidences = addButtonOnClick
                )
                callBack.updateToolbarState(params)
            }
        }
        // The warehouse list is requested by tapping tvWarehouse; a successful result opens the
        // picker dialog.
        viewModel.warehouseList.observe(viewLifecycleOwner) {
            it.observedValue?.success?.let { data -> setupAdapterWarehouse(data) }
        }
        // The warehouse name returned by a successful update replaces the label text.
        viewModel.updateWarehouseMaterial.observe(viewLifecycleOwner) {
            it.observedValue?.success?.let { data -> binding.tvWarehouse.text = data }
        }
    }

    /**
     * A pick only takes effect for an order with an id: the name goes into the line at once, and
     * the change is persisted with code, name and order.
     */
    private fun setupAdapterWarehouse(modelList: List<WarehouseModel>) {
        val fragment: SelectWarehouseDialogFragment =
            SelectWarehouseDialogFragment(modelList) { model ->
                if (orderSelected != null && orderSelected?.idOrder != null) {
                    this.material!!.nameStore = model.name
                    viewModel.updateWarehouseMaterial(
                        materialCode = this.material!!.codeMaterial,
                        warehouseCode = model.code,
                        warehouseName = model.name,
                        orderId = orderSelected?.idOrder!!,
                    )
                }
            }
        // When the fragment has no activity the dialog is not shown.
        activity?.supportFragmentManager?.let { fragment.show(it, "Dialog") }
    }

    /**
     * Rows label quantities in the base unit, falling back to the order unit. Tapping a row passes
     * the line, that record and the order to the traceability screen for editing.
     */
    private fun setupAdapterTraceability(traceabilityList: List<Traceability>) {
        val adapter = context?.let { context ->
            val umBase: String? = material!!.umBase ?: material!!.umOrder
            TraceabilityMaterialAdapter(traceabilityList, umBase, context) { entity, _ ->
                navigateToTraceabilityViewModel.apply {
                    material = this@DetailMaterialGestionFragment.material!!
                    traceability = entity
                    orderSelected = this@DetailMaterialGestionFragment.orderSelected
                }
                setMaterialGestionViewModelData()
                findNavController().safelyNavigate(R.id.action_materialGestionFragment_to_traceabilityFragment)
            }
        }

        binding.traceabilityLayout.rvTraceability.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                this@DetailMaterialGestionFragment.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            this.adapter = adapter
            // The list is rebuilt from the line on each resume, so the RecyclerView does not save
            // or restore its own state.
            isSaveEnabled = false
        }
    }

    /**
     * A tapped incidence is copied into an IncidenceInfo so the incidence screen opens it for
     * editing.
     */
    private fun setupAdapters(list: List<IncidencesMaterial>) {
        val adapter = MaterialIncidenceAdapter(list) { model, _ ->
            val incidence = IncidenceInfo(
                incidenceId = model.id,
                orderParentId = model.orderParentId,
                description = model.description,
                type = model.type,
                level = model.level,
                comment = model.comment,
                positionMaterial = model.positionMaterial
            )
            navigateToIncidenceViewModel.apply {
                isTypeHeader = false
                this.incidence = incidence
            }
            setMaterialGestionViewModelData()
            findNavController().safelyNavigate(R.id.action_materialGestionFragment_to_incidenceFragment)
        }
        binding.rvIncidents.apply {
            setHasFixedSize(true)
            layoutManager = LinearLayoutManager(
                this@DetailMaterialGestionFragment.context,
                LinearLayoutManager.VERTICAL,
                false
            )
            this.adapter = adapter
            isSaveEnabled = false
        }
    }

    private fun saveMaterialSelectedPreferences() {
        // Runs on every resume; skipped when the fragment has no context.
        context?.let {
            Util.savePreferencesLineMaterial(
                it,
                material!!
            )
        }
    }

    private fun getIncidencesList() {
        // Missing order id or position are sent as empty strings; results arrive through
        // incidencesMaterialList, observed in settingObservables.
        runBlocking {
            incidenceMaterialViewModelImpl.incidenceMaterialList(
                orderSelected?.idOrder ?: "",
                material!!.position ?: ""
            )
        }
    }

    private fun settingObservable() {
        // Any emission means the delete finished, so the screen pops; removeMaterial relies on
        // this to leave.
        materialViewModel.deleteMaterialStored.observe(viewLifecycleOwner) {
            findNavController().navigateUp()
        }
    }

    private fun logicDisplayButtonMeasure(measureBase: String, measureOrder: String) {
        val sameMeasures = measureOrder == measureBase
        // One unit, or no base unit, hides the radios and shows the static label set in setupView;
        // e.g. "KG" and "KG" show only the label.
        if (sameMeasures || measureBase.isEmpty()) {
            binding.rgMeasure.visibility = View.GONE
            binding.tvMeasureQuantityReceived.visibility = View.VISIBLE
        } else {
            binding.rgMeasure.visibility = View.VISIBLE
            binding.tvMeasureQuantityReceived.visibility = View.GONE
        }
    }

    @SuppressLint("SetTextI18n")
    private fun settingLabelHeader() {
        val filterShow = UserProperties.filterMaterialShow
        if (filterShow == "PROVIDER") {
            if ((material!!.codeMatProv != null) && (material!!.codeMatProv!!.length > 0)) {
                binding.tvNameMaterial.text = if ((material!!.nameMatProv != null) && (material!!.nameMatProv!!.length > 0)) {
                    material!!.nameMatProv
                } else {
                    material!!.text
                }
                binding.tvIdMaterial.text = material!!.codeMatProv
                if (material!!.codeMatProv == "0") {
                    binding.tvIdMaterial.visibility = View.INVISIBLE
                } else {
                    binding.tvIdMaterial.visibility = View.VISIBLE
                }
            } else {
                binding.tvNameMaterial.text = if (material!!.text != null && material!!.text!!.length > 0) {
                    material!!.text
                } else {
                    material!!.nameMatProv
                }
                binding.tvIdMaterial.text = material!!.codeMaterial
            }
        } else {
            binding.tvNameMaterial.text = if (material!!.text != null && material!!.text!!.length > 0) {
                material!!.text
            } else {
                material!!.nameMatProv
            }
            binding.tvIdMaterial.text = material!!.codeMaterial
        }

        // Valores dependiendo de las unidades de medida.
        if (material!!.umBase == material!!.umOrder) {
            binding.tvValueQuantityOrdered.text =
                (material!!.quantityOrder?.let { decimalFormat.format(it) } ?: "") + material!!.umOrder
        } else if (material!!.quantityBase != null) {
            binding.tvValueQuantityOrdered.text =
                (material!!.quantityOrder?.let { decimalFormat.format(it) } ?: "") + material!!.umOrder
            binding.tvBoxesOrderedQuantity.text =
                "(" + decimalFormat.format(material!!.quantityBase?.toFloat()) + material!!.umBase + ")"
        } else {
            binding.tvValueQuantityOrdered.text =
                (material!!.quantityOrder?.let { decimalFormat.format(it) } ?: "") + material!!.umOrder
        }
        binding.tvValueQuantityDelivered.text =
            decimalFormat.format(material!!.quantityDeliveryPosition) + material!!.umOrder
    }

    private fun settingFieldQuantityToReceived() {
        // An entry line that is still untreated shows an empty field; every other case shows the
        // stored quantity with a dot separator.
        val quantityReceived = material!!.quantityReceived
        // Si es entrada y el material está sin tratar, el campo se muestra en blanco.
        if (!isOrder && material!!.status == "WITHOUT_TREATING") {
            binding.etQuantityReceived.setText("")
        } else {
            binding.etQuantityReceived.setText(decimalFormat.format(quantityReceived).replace(",", "."))
        }

        // A received quantity ticks the box and persists its status at once.
        if (quantityReceived > 0f) {
            binding.cbReceived.isChecked = true
            updateQuantityWithStatusLineMaterial(quantityReceived.toString(), isOrder)
        }
        // With no ordered quantity the field is reset to "0" for orders or empty for entries,
        // replacing the value just written.
        if (material!!.quantityOrder == null) {
            setTextQuantityReceived()
        }
        // The final flag is first persisted as cleared and then set again when received meets the
        // order, e.g. 5 ordered and 5 received ends checked with "X" stored.
        if (material!!.quantityOrder != null) {
            if (material!!.quantityOrder!!.toFloat() < 0f) {
                binding.cbFinalDelivery.isChecked = false
            }
            updateDeliveryFinalState(false)
            if (material!!.quantityOrder!!.toFloat() <= quantityReceived) {
                binding.cbFinalDelivery.isChecked = true
                updateDeliveryFinalState(true)
            }
        }
        // updateDeliveryFinalState above always rewrites deliveryFinal when an ordered quantity
        // exists, so this check only changes anything for lines without one.
        if (!material!!.deliveryFinal.isNullOrBlank()) {
            binding.cbFinalDelivery.isChecked = true
        }
        displayInfoDeliverySelected()
    }

    /**
     * For orders the line origin picks the groups: created lines hide delivery, provider and
     * ordered info. Order-only lines show ordered info, lines in both show both, and lines from no
     * order show delivery only.
     */
    private fun displayInfoDeliverySelected() {
        val material = material!!

        when {
            // Si es un nuevo material, no mostramos la información de la cantidad ordenada, entregada,...
            material.isCreated -> {
                binding.gpDelivery.visibility = View.GONE
                binding.ivMaterialFromDelivery.visibility = View.GONE
                binding.gpProvider.visibility = View.GONE
                binding.gpOrdered.visibility = View.GONE
            }

            // No se encuentra en ningún albarán y viene de una orden, no se muestra el chip "ALBARAN"
            material.isLineOriginFromOrder && !material.isExistInDeliveryAndOrder -> {
                binding.gpDelivery.visibility = View.GONE
                binding.gpOrdered.visibility = View.VISIBLE
            }

            material.isExistInDeliveryAndOrder -> {
                binding.gpDelivery.visibility = View.VISIBLE
                binding.gpOrdered.visibility = View.VISIBLE
            }

            // Si no pertenece a ninguna orden, no mostramos la información del pedido
            !material.isLineOriginFromOrder -> {
                binding.gpOrdered.visibility = View.GONE
                binding.gpDelivery.visibility = View.VISIBLE
            }

            else -> {
                binding.gpDelivery.visibility = View.VISIBLE
                binding.gpOrdered.visibility = View.GONE
                binding.ivMaterialFromDelivery.visibility = View.GONE
            }
        }

        // Si viene desde entradas, no se muestra la información de "proveedor", "pedido" ,"albarán"
        if (!isOrder) {
            binding.gpDelivery.visibility = View.GONE
            binding.ivMaterialFromDelivery.visibility = View.GONE
            binding.gpProvider.visibility = View.GONE
            binding.tvTitleQuantityOrdered.text = ""
        } else {
            binding.tvTitleQuantityOrdered.text =
                getString(R.string.title_quantity_ordered)
        }
    }

    private fun setupListeners() {
        binding.etQuantityReceived.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            // Any edit, typed or programmatic, keeps the cursor at the end.
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                isCalculator = false
                binding.etQuantityReceived.setSelection(
                    binding.etQuantityReceived.text.length
                )
            }

            override fun afterTextChanged(s: Editable?) {
                // Skips text equal to the stored quantity, such as a value written back from
                // material, so it is not parsed and persisted again.
                if (material!!.quantityReceived != s.toString().toFloatOrNull()) {
                    if (!(TextUtils.isEmpty(binding.etQuantityReceived.text)
                            || s?.isEmpty() == true)) {
                        try {
                            var quantity = s.toString()
                            // Minus signs are removed only from this local copy, which is what
                            // gets persisted; the field text itself is not changed here.
                            quantity = quantity.replace("-", "")
                            // Caso inicial que no entre en el bucle if
                            if (quantity == "." || quantity == "0.") {
                                material!!.quantityReceived = 0f
                            } else if (quantity.contains(".")) { // Tenemos el caso donde añadimos un punto
                                // Decimal max a 3
                                if (quantity.substringAfterLast(".").length > 3) {
                                    // Too many decimals drops the last character, e.g. "1.2345"
                                    // becomes "1.234"; setText fires this watcher again for the
                                    // shortened text.
                                    binding.etQuantityReceived.setText(
                                        quantity.substring(
                                            0,
                                            quantity.length - 1
                                        )
                                    )
                                } else if (quantity.substringBeforeLast(".").length > 7) { // Entera a 7
                                    // An integer part over seven digits drops the first character,
                                    // e.g. "12345678.5" becomes "2345678.5".
                                    binding.etQuantityReceived.setText(
                                        quantity.substring(
                                            1,
                                            quantity.length
                                        )
                                    )
                                }
                                // Read back from the field, so the stored value reflects any
                                // trimming above.
                                material!!.quantityReceived =
                                    (binding.etQuantityReceived.text.toString()).toFloat()
                            } else if (quantity.length > 7) { // Enteros a 7
                                binding.etQuantityReceived.setText(
                                    quantity.substring(1, quantity.length)
                                )
                                material!!.quantityReceived =
                                    (binding.etQuantityReceived.text.toString()).toFloat()
                            } else {
                                material!!.quantityReceived = (binding.etQuantityReceived.text.toString()).toFloat()
                            }
                            // Changing cbReceived here also runs its listener, which persists the
                            // status again for the stored quantity.
                            if (material!!.quantityReceived > 0f) {
                                if (isOrder) {
                                    binding.cbFinalDelivery.visibility = View.VISIBLE
                                }
                                binding.cbReceived.isChecked = true
                            } else {
                                binding.cbReceived.isChecked = false
                            }
                            // A lone dot is sent as "0" because "." cannot be parsed into a float.
                            updateQuantityWithStatusLineMaterial(
                                if (quantity == ".") "0" else quantity,
                                isOrder
                            )
                        } catch (e: NumberFormatException) {
                            setTextQuantityReceived()
                            Timber.v("number invalid")
                        }
                    }
                }
            }
        })

        // Listener temperature - traceability
        binding.traceabilityLayout.etTemperatureMaterial.addTextChangedListener(
            Util.textWatcherTemperatureValidator(binding.traceabilityLayout.etTemperatureMaterial) { validatedTemperature ->
                MaterialGestionFragment.lastTemperature = validatedTemperature
                material!!.temperature = validatedTemperature
            }
        )

        // Switching to base units multiplies the received quantity by quantityBase/quantityOrder,
        // e.g. 24 and 2 give 12, so 2 becomes 24. umSelected is set before setText so the
        // watcher's status uses the base branch.
        binding.rbBase.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                material!!.umSelected = material!!.umBase
                val quantityBase: Float = material!!.quantityBase?.toFloat() ?: 0f
                // A missing order quantity counts as 1 and a missing base quantity as 0, making
                // the converted value 0.
                val quantityOrder: Float = material!!.quantityOrder?.toFloat() ?: 1F
                val measureUnitary: Float =
                    converterToUnitBase(
                        baseDivider = quantityBase,
                        baseDividend = quantityOrder,
                        valueInput = material!!.quantityReceived
                    )
                binding.etQuantityReceived.setText(decimalFormat.format(measureUnitary).replace(",", "."))
                updateUnitSelected(material!!.umSelected ?: "")
            }
        }

        // Switching back divides by the same ratio, e.g. 24 received with a ratio of 12 shows 2; a
        // zero ratio gives 0 through converterToUnitOrder.
        binding.rbMeasure.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                material!!.umSelected = material!!.umOrder
                val quantityBase: Float = material!!.quantityBase?.toFloat() ?: 0f
                val quantityOrder: Float = material!!.quantityOrder?.toFloat() ?: 1F
                val measureUnitary: Float = converterToUnitOrder(
                    baseDivider = quantityBase,
                    baseDividend = quantityOrder,
                    valueInput = material!!.quantityReceived,
                )
                binding.etQuantityReceived.setText(
                    decimalFormat.format(measureUnitary).replace(",", ".")
                )
                updateUnitSelected(material!!.umSelected ?: "")
            }
        }

        // With a stored quantity, unticking resets the field and persists 0, while ticking
        // persists the stored quantity. Without one, ticking fills in the ordered amount, or
        // undoes the tick when nothing was ordered, and unticking writes "0".
        binding.cbReceived.setOnCheckedChangeListener { _, checked ->
            when {
                material!!.quantityReceived > 0f -> {
                    if (!checked) {
                        setTextQuantityReceived()
                        binding.etQuantityReceived.setSelection(
                            binding.etQuantityReceived.text.length
                        )
                        updateQuantityWithStatusLineMaterial("0", isOrder)
                    } else {
                        updateQuantityWithStatusLineMaterial(
                            material!!.quantityReceived.toString(),
                            isOrder
                        )
                    }
                }

                checked -> { // Por defecto escribirá las unidades pedidas
                    if (material!!.quantityOrder != null) {
                        val quantity = material!!.quantityOrder!!.toFloat()
                        binding.etQuantityReceived.setText(decimalFormat.format(quantity).replace(",", "."))
                        binding.etQuantityReceived.setSelection(
                            binding.etQuantityReceived.text.length
                        )
                        updateQuantityWithStatusLineMaterial(
                            quantity.toString(),
                            isOrder
                        )
                    } else { // Si no hay una orden asociado, no se marca como recibido
                        binding.cbReceived.isChecked = false
                        updateQuantityWithStatusLineMaterial("0", isOrder)
                    }
                }

                else -> { // Estado inicial-> Lo pongo en false
                    binding.etQuantityReceived.setText("0")
                    updateQuantityWithStatusLineMaterial("0", isOrder)
                }
            }
        }

        // Runs on programmatic changes too, so settingOptionDeliveryFinal's updates to the
        // checkbox are persisted as well.
        binding.cbFinalDelivery.setOnCheckedChangeListener { _, checked ->
            if (checked) {
                updateDeliveryFinalState(true)
            } else {
                updateDeliveryFinalState(false)
            }
        }

        binding.ivCalculator.setOnClickListener { addCvCalcDialog() }

        binding.etQuantityReceived.setOnClickListener {
            binding.etQuantityReceived.setSelection(binding.etQuantityReceived.text.length)
        }

        binding.etQuantityReceived.setOnFocusChangeListener { _, _ ->
            Handler(Looper.myLooper()!!).postDelayed({
                binding.etQuantityReceived.setSelection(
                    binding.etQuantityReceived.text.length
                )
            }, 200)
        }

        // Only requests the list; the dialog opens from the warehouseList observer.
        binding.tvWarehouse.setOnClickListener { viewModel.loadWarehouseList() }

        // Listener 'Añadir traceabilidad'
        binding.traceabilityLayout.mbAddTraceability.setOnClickListener {
            // A null traceability tells the traceability screen to create a record rather than
            // edit one.
            navigateToTraceabilityViewModel.apply {
                material = this@DetailMaterialGestionFragment.material!!
                orderSelected = this@DetailMaterialGestionFragment.orderSelected
                traceability = null
            }
            setMaterialGestionViewModelData()
            // This navigation goes through safeAction.safeSingleAction, unlike the other
            // navigations in this class.
            safeAction.safeSingleAction {
                findNavController().safelyNavigate(R.id.action_materialGestionFragment_to_traceabilityFragment)
            }
        }

        binding.mbRemove.setOnClickListener { removeMaterial() }
    }

    /**
     * Orders show "0" for no quantity and entries an empty field; the watcher skips empty text, so
     * it does not persist anything.
     */
    private fun setTextQuantityReceived() {
        if (isOrder) {
            binding.etQuantityReceived.setText("0")
        } else {
            binding.etQuantityReceived.setText("")
        }
    }

    /**
     * The dialog is Compose content inside cvCalcDialog and closes by replacing it with empty
     * content. An accepted result goes into the quantity field, where the watcher parses and
     * persists it.
     */
    private fun addCvCalcDialog() {
        calculatorViewModel.expression.value = ""
        binding.cvCalcDialog.setContent {
            CalculatorDialog(
                primaryButtonText = stringResource(R.string.calc_dialog_ok),
                secondaryButtonText = stringResource(R.string.calc_dialog_cancel),
                onClickPrimary = {
                    text = calculatorViewModel.accept()
                    binding.etQuantityReceived.setText(text)
                    binding.cvCalcDialog.setContent { }
                },
                onClickSecondary = { binding.cvCalcDialog.setContent { } },
                onDismissRequest = { binding.cvCalcDialog.setContent { } },
                viewModel = calculatorViewModel
            )
        }
    }

    private fun removeMaterial() {
        // Deletion needs both the line position and the order id; without them the tap does
        // nothing.
        val line = material!!.position
        val idOrder = orderSelected?.idOrder
        if (line != null && idOrder != null) {
            runBlocking { materialViewModel.deleteMaterial(line, idOrder) }
        }
    }

    /**
     * Divides by the base-per-order ratio and rounds to three decimals with HALF_EVEN, e.g. 25 /
     * 12 = 2.0833 gives 2.083.
     */
    private fun converterToUnitOrder(
        baseDivider: Float,
        baseDividend: Float,
        valueInput: Float,
    ): Float {
        val value: Float =
            valueInput / getMeasureUnitary(baseDivider = baseDivider, baseDividend = baseDividend)
        val valorRedondeado: Float
        try {
            // BigDecimal(double) throws NumberFormatException for infinite or NaN values, as from
            // a zero ratio, and the method then returns 0.
            valorRedondeado = BigDecimal(value.toDouble()).setScale(3, RoundingMode.HALF_EVEN).toFloat()
        } catch (ex: NumberFormatException) {
            return 0f
        }
        return valorRedondeado
    }

    /**
     * Multiplies by the ratio and rounds to three decimals, e.g. 2.5 × 12 gives 30.0; an infinite
     * or NaN product leaves the preset 0.
     */
    private fun converterToUnitBase(
        baseDivider: Float,
        baseDividend: Float,
        valueInput: Float,
    ): Float {
        val value: Float =
            valueInput * getMeasureUnitary(baseDivider = baseDivider, baseDividend = baseDividend)
        var valorRedondeado: Float = 0.0f
        try {
            valorRedondeado = BigDecimal(value.toDouble()).setScale(3, RoundingMode.HALF_EVEN).toFloat()
        } catch (ex: NumberFormatException) {
        }
        return valorRedondeado
    }

    /**
     * Base units per order unit, e.g. 24 base units over 2 ordered gives 12.
     */
    private fun getMeasureUnitary(
        baseDivider: Float,
        baseDividend: Float,
    ): Float {
        return baseDivider / baseDividend
    }

    @SuppressLint("SetTextI18n")
    private fun settingOptionDeliveryFinal(
        quantityConfigured: Float,
        quantityForUnitMeasure: Float,
    ) {
        // Reaching the target ticks and locks the checkbox. Below it the checkbox stays editable
        // and is cleared only when no final delivery is stored, e.g. 3 of 5 with "X" stays ticked.
        if (quantityConfigured >= quantityForUnitMeasure) {
            binding.cbFinalDelivery.isChecked = true
            binding.cbFinalDelivery.isEnabled = false
        } else {
            if (material!!.deliveryFinal.isNullOrBlank()) {
                binding.cbFinalDelivery.isChecked = false
                binding.cbFinalDelivery.isEnabled = true
            } else {
                binding.cbFinalDelivery.isEnabled = true
            }
        }
    }

    private fun getStateMaterial(
        quantityConfigured: Float,
        quantityForUnitMeasure: Float,
    ): String {
        // Equality is tested before zero, so 0 received against 0 ordered is RECEIVED; 3 against 5
        // is RECEIVED_LESS and 6 against 5 is RECEIVED_MORE.
        return when {
            quantityConfigured == quantityForUnitMeasure -> {
                "RECEIVED"
            }

            quantityConfigured > quantityForUnitMeasure -> {
                "RECEIVED_MORE"
            }

            quantityConfigured == 0f -> {
                "NOT_RECEIVED"
            }

            else -> {
                "RECEIVED_LESS"
            }
        }
    }

    private fun getStateMaterialProvider(quantityConfigured: Float): String {
        // Entries only tell received from not received; any positive quantity is RECEIVED.
        return if (quantityConfigured > 0f) {
            "RECEIVED"
        } else {
            "NOT_RECEIVED"
        }
    }

    /**
     * Empty text persists nothing. The selected unit decides how the quantity is compared, and the
     * quantity sent is the argument as given, in that unit.
     */
    private fun updateQuantityWithStatusLineMaterial(quantity: String, isOrder: Boolean) {
        if (quantity.isNotEmpty()) {
            val state: String
            val selectedUM = material!!.umSelected
            val umOrder = material!!.umOrder
            val umBase = material!!.umBase
            val quantityConfigured = quantity.toFloat()
            val quantityForUnitMeasure = material!!.quantityOrder?.toFloat() ?: 0f

            when (selectedUM) {
                // Checked first, so when both units are equal the order branch is the one taken.
                umOrder -> {
                    state = if (isOrder) {
                        getStateMaterial(
                            quantityConfigured = quantityConfigured,
                            quantityForUnitMeasure = quantityForUnitMeasure
                        )
                    } else {
                        getStateMaterialProvider(quantityConfigured)
                    }
                    settingOptionDeliveryFinal(
                        quantityConfigured = quantityConfigured,
                        quantityForUnitMeasure = quantityForUnitMeasure
                    )
                }

                // This branch works from the quantity argument, like the order branch. The
                // received base units are divided by the base-per-order ratio before
                // being compared. Example: quantityBase 24 and quantityOrder 2 give a ratio of 12,
                // so 24 received becomes 2 order units, which against 2 ordered is RECEIVED.
                umBase -> {
                    val quantityReceived = quantityConfigured
                    val quantityBase: Float = material!!.quantityBase?.toFloat() ?: 0f
                    val quantityOrder: Float = material!!.quantityOrder?.toFloat() ?: 0f
                    val measureUnitary: Float = getMeasureUnitary(
                        baseDivider = quantityBase,
                        baseDividend = quantityOrder,
                    )
                    val unitsWithBase: Float = quantityReceived / measureUnitary
                    state = if (isOrder) {
                        getStateMaterial(
                            quantityConfigured = unitsWithBase,
                            quantityForUnitMeasure = quantityOrder
                        )
                    } else {
                        getStateMaterialProvider(unitsWithBase)
                    }
                    // Final delivery compares raw base units against quantityBase, e.g. 24
                    // received of 24 locks the checkbox.
                    settingOptionDeliveryFinal(
                        quantityConfigured = quantityReceived,
                        quantityForUnitMeasure = quantityBase
                    )
                }

                else -> {
                    // A selected unit matching neither unit leaves the line untreated.
                    state = "WITHOUT_TREATING"
                }
            }

            materialViewModel.updateQuantityWithStatus(
                status = state,
                quantity = quantityConfigured,
                orderId = orderSelected?.idOrder ?: "",
                position = material!!.position ?: "",
                temperature = material!!.temperature
            )
        }
    }

    private fun updateDeliveryFinalState(isFinalState: Boolean) {
        // "X" marks final delivery and an empty string clears it, in memory and in storage; a
        // missing order id or position is sent as an empty string.
        material!!.deliveryFinal = if (isFinalState) "X" else ""
        materialViewModel.updateDeliveryFinalState(
            isFinalState = isFinalState,
            orderId = orderSelected?.idOrder ?: "",
            position = material!!.position ?: "",
        )
    }

    /**
     * Persists the unit choice with the identifying fields; missing text, position or order id go
     * as empty strings.
     */
    private fun updateUnitSelected(unitSelected: String) {
        materialViewModel.updateUnitSelected(
            umSelected = unitSelected,
            productName = material!!.text ?: "",
            codeMaterial = material!!.codeMaterial,
            position = material!!.position ?: "",
            orderId = material!!.orderID ?: "",
        )
    }

    private fun setMaterialGestionViewModelData() {
        // Runs before every navigation away, so the activity-scoped model holds the current order,
        // line, delivery and mode.
        navigateToMaterialGestionViewModel.apply {
            orderSelected = this@DetailMaterialGestionFragment.orderSelected
            material = this@DetailMaterialGestionFragment.material!!
            deliverySelected = this@DetailMaterialGestionFragment.delivery
            isOrder = this@DetailMaterialGestionFragment.isOrder
        }
    }
}
