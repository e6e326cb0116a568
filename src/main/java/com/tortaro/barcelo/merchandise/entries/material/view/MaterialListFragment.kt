/*
 * Shows and edits the material lines of one order or delivery note and saves each change through
 * MaterialViewModel. Lifecycle is the entry point. The screen reads the selected order, delivery
 * and web-service material response from an activity-scoped view model, then asks
 * MaterialViewModel for the lines already stored for that order. When the stored list comes back
 * empty, it merges the web-service lines with the delivery positions, saves them, and reloads
 * them. A non-empty list goes through the user's saved filter and sort, then into a new
 * MaterialAdapter. Swipes and clicks from that adapter come back through MaterialSwipeCallBack to
 * update a line's status or to open its detail screen.
 */
package com.tortaro.barcelo.merchandise.entries.material.view

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.SearchView

import androidx.core.text.HtmlCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.interfaces.MaterialSwipeCallBack
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentMaterialListBinding
import com.tortaro.barcelo.merchandise.entries.material.adapter.MaterialAdapter
import com.tortaro.barcelo.merchandise.entries.material.view.add.AddMaterialFragment
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialViewModel
import com.tortaro.barcelo.merchandise.utils.Utils
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.Traceabilitys
import com.tortaro.barcelo.model.module.materials.MaterialResponse
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.material.LineMaterial
import com.tortaro.barcelo.persistence.order.OrderInCurse
import com.tortaro.barcelo.util.ToolbarState

import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import timber.log.Timber

/**
 * Passes itself to each MaterialAdapter it builds, so the adapter's swipe and click events arrive
 * at positionItemReceived, positionItemNoReceived and positionItemSelected with adapter positions.
 */
class MaterialListFragment : Fragment(), MaterialSwipeCallBack {

    /**
     * These four values are copied from NavigateToMaterialListViewModel in getNavigationData,
     * which runs in onCreateView and again in onResume, so they always reflect the latest
     * navigation arguments.
     */
    private var orderSelected: Order? = null
    private var deliverySelected: Albarane? = null
    private var infoInCurseTemp: OrderInCurse? = null
    private var materialResponse: MaterialResponse? = null
    /**
     * Replaced with a new instance every time settingRecycler runs, that is on each emission of
     * the stored material list.
     */
    var materialAdapter: MaterialAdapter? = null
    /**
     * Created in initComponents, which must run before settingObservables and setupListeners touch
     * it.
     */
    lateinit var materialViewModel: MaterialViewModel

    private lateinit var binding: FragmentMaterialListBinding

    /**
     * Built by getLineMaterialFromDeliveryPosition and saved again by the existMaterialListStored
     * observer when no stored list exists.
     */
    private var listMaterialLineMerged: MutableList<LineMaterial> = mutableListOf()
    /**
     * The full, unsearched list last handed to the adapter; it is the fallback for position
     * lookups and the list passed to the detail screen.
     */
    private var listMaterialForAdapter: List<LineMaterial> = mutableListOf()

    /**
     * True when the screen works on an order, false for a delivery-only flow; it picks the header
     * format, the initial received quantity and whether swiping is enabled.
     */
    private var isOrder: Boolean = true

    /**
     * Activity-scoped, so the values are shared with the screen that navigated here and with the
     * detail screen that is opened from here.
     */
    private val navigateToMaterialListViewModel: NavigateToMaterialListViewModel by activityViewModels()
    private val navigateToMaterialGestionViewModel: NavigateToMaterialGestionViewModel by activityViewModels()

    /**
     * Wraps the toolbar filter click so repeated taps run the navigation only once.
     */
    private val safeAction = SafeSingleAction()
    /**
     * Holds the pending debounced search so each keystroke can cancel the previous one.
     */
    private var searchJob: Job? = null
    /**
     * Kept so the previous helper can be detached before a new one is attached when the recycler
     * is rebuilt.
     */
    private var materialTouchHelper: ItemTouchHelper? = null

    /**
     * Navigation data is read first because displayDataHeader and the add-material callback depend
     * on orderSelected and isOrder; initComponents must come next since every later step uses
     * binding or materialViewModel.
     */
    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        getNavigationData()
        initComponents()
        settingObservables()
        displayDataHeader()
        setupListeners()
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Triggers the first load of stored lines; the materialListStored observer set up in
        // onCreateView decides what happens with the result.
        getListMaterialStored()
    }

    private fun setupListeners() {
        binding.fabAddMaterial.setOnClickListener {
            // The dialog receives the warehouse code of the current order and calls back with the
            // material the user created, or null if nothing was created.
            val addMaterialFragment = AddMaterialFragment.newInstance(isOrder, orderSelected?.warehouseCode) { materialReturned ->
                val orderCurrent = orderSelected
                // Without both a returned material and a selected order there is nothing to attach
                // the line to, so the result is dropped.
                if (null != materialReturned && null != orderCurrent) {
                    // The save runs before the reload so that the reloaded list, and with it the
                    // observer, includes the new line.
                    runBlocking {
                        materialReturned.orderID = orderCurrent.idOrder
                        // Lines added by hand are flagged as not coming from the order, so a later
                        // swipe takes the delivery-material update path for them.
                        materialReturned.isLineOriginFromOrder = false
                        materialReturned.position = getNewPositionMaterial()
                        materialViewModel.saveMaterial(materialReturned)
                        // An order without an id is reloaded with an empty string.
                        materialViewModel.getListMaterialStored(orderCurrent.idOrder ?: "")
                    }
                }
            }
            // Shown on the activity's fragment manager; if the fragment is detached, activity is
            // null and no dialog appears.
            activity?.supportFragmentManager?.let { fragmentManager ->
                addMaterialFragment.show(fragmentManager, "Dialog")
            }
        }
    }

    /**
     * Computes the next free position number as ten above the highest numeric position in the
     * stored list. Example: stored positions "10", "30" and "20" give "40". A top position that is
     * not numeric counts as -10 and yields "0", an empty list yields "20", and no loaded list
     * yields "0".
     */
    fun getNewPositionMaterial(): String {
        // Works directly on the list held by the LiveData, so the descending sort below reorders
        // that same list.
        val list = materialViewModel.materialListStored.value as MutableList<LineMaterial>?
        var position = 0
        list?.let {
            if (it.size > 1) {
                // Sorts by descending numeric position, so the highest position ends up at index
                // 0; non-numeric positions count as 0.
                it.sortWith { line1, line2 ->
                    (line2.position?.toIntOrNull() ?: 0).compareTo(line1.position?.toIntOrNull() ?: 0)
                }
            }

            position = if (it.isNotEmpty())
                it[0].position?.toIntOrNull() ?: -10
            else 10

            position += 10
            return position.toString()
        }
        return "0"
    }

    private fun initComponents() {
        binding = FragmentMaterialListBinding.inflate(layoutInflater)
        // Scoped to this fragment rather than the activity, so each fragment instance gets its own
        // stored-list state.
        materialViewModel = ViewModelProvider(this).get(MaterialViewModel::class.java)
        // Done here because binding.root only exists after inflation.
        disableBackButton(binding.root)
    }

    private fun getNavigationData() {
        orderSelected = navigateToMaterialListViewModel.order
        deliverySelected = navigateToMaterialListViewModel.delivery
        infoInCurseTemp = navigateToMaterialListViewModel.infoInCurseInfo
        materialResponse = navigateToMaterialListViewModel.materials
        isOrder = navigateToMaterialListViewModel.isOrder
    }

    private fun displayDataHeader() {
        orderSelected?.let {
            // Order mode shows the province code and name, as in "08 - Name"; delivery mode shows
            // only the name.
            if (isOrder) {
                binding.txtDescriptionMaterialList.text =
                    "${it.provinceCode} - ${it.provinceName}"
            } else {
                binding.txtDescriptionMaterialList.text =
                    it.provinceName.toString()
            }
        }
    }

    /**
     * With delivery positions, the web-service lines are the base and each delivery position
     * becomes a LineMaterial that is appended only if its position is new. Every merged line then
     * takes the filtered traceability and the delivery quantity from the matching delivery
     * position. Example: web-service positions "10","20" and delivery lines "20","30" merge to
     * "10","20","30"; "20" and "30" are marked as existing in both, while "10" is later stored as
     * NOT_RECEIVED. Without delivery positions, only the web-service lines are prepared and
     * stored.
     */
    private fun getLineMaterialFromDeliveryPosition() {
        // Merge delivery lines with order lines
        if (deliverySelected?.positions?.position != null) {
            // Copied into a new mutable list, so appending delivery lines does not change
            // materialResponse.lines.
            listMaterialLineMerged = materialResponse?.lines?.toMutableList() ?: mutableListOf()

            val listMaterialLineDelivery: MutableList<LineMaterial> = mutableListOf()
            // Each delivery position is mapped field by field; these lines are flagged as not
            // coming from the order.
            deliverySelected?.positions?.position?.forEach {
                val lineMaterialNew = LineMaterial()
                lineMaterialNew.position = it.line
                lineMaterialNew.text = it.desccli
                lineMaterialNew.quantityOrder = it.count
                lineMaterialNew.umOrder = it.unitMeasure
                lineMaterialNew.nameMatProv = it.descprov
                if (it.traceability != null) {
                    lineMaterialNew.traceabilityDelivery = it.traceability
                } else {
                    lineMaterialNew.traceabilityDelivery
                }

                lineMaterialNew.codeMatProv = it.productprov
                lineMaterialNew.codeMaterial = it.productcli
                // A non-blank supplier product code replaces the client code as the material code,
                // so such lines carry the supplier code in both fields.
                if (!it.productprov.isNullOrBlank()) {
                    lineMaterialNew.codeMatProv = it.productprov
                    lineMaterialNew.codeMaterial = it.productprov
                }
                lineMaterialNew.isLineOriginFromOrder = false

                listMaterialLineDelivery.add(lineMaterialNew)
            }

            // Positions are captured before appending, so delivery lines are only compared against
            // the web-service lines.
            val positionsMerged = listMaterialLineMerged.map {
                it.position
            }
            listMaterialLineMerged.addAll(
                listMaterialLineDelivery.filterNot { lineDelivery ->
                    positionsMerged.contains(lineDelivery.position)
                }
            )

            // The received quantity starts at the ordered quantity in order mode, or 0 when the
            // ordered quantity is null; in delivery mode it always starts at 0.
            listMaterialLineMerged.forEach {
                it.umSelected = it.umOrder

                it.quantityReceived = if (isOrder) it.quantityOrder ?: 0F else 0F
                // Only traceability entries with a lot survive getMaterialTraceability, so a
                // delivery line with no lots leaves the merged line with an empty traceability
                // list.
                listMaterialLineDelivery.forEach { lineDelivery ->
                    if (lineDelivery.position == it.position) {
                        it.traceabilityDelivery =
                            getMaterialTraceability(lineDelivery.traceabilityDelivery)
                    }
                }

                // Appended delivery-only lines also match their own position here, so they are
                // marked as existing in both the delivery and the order.
                deliverySelected?.let { deliveryBarcelo ->
                    deliveryBarcelo.positions?.let { delivery ->
                        delivery.position?.forEach { lineDelivery ->
                            if (it.position == lineDelivery.line) {
                                it.isExistInDeliveryAndOrder = true
                                it.quantityDeliveryPosition = lineDelivery.count
                            }
                        }
                    }
                }
            }

            // Storing and then reloading makes the materialListStored observer fire again, this
            // time with a non-empty list, so the merge does not repeat.
            if (listMaterialLineMerged.isNotEmpty()) {
                storeListMaterial(listMaterialLineMerged)
                getListMaterialStored()
            } else {
                // requireView is used here because this path runs from an observer while the view
                // exists.
                context?.getString(R.string.list_material_not_received)?.let {
                    Snackbar.make(requireView(), it, Snackbar.LENGTH_SHORT).show()
                }
            }
        } else {
            // Without delivery positions, web-service lines are stored as they are; an empty or
            // null line list stores nothing and triggers no reload.
            materialResponse?.let {
                it.lines?.let { lines ->
                    lines.forEach {
                        it.umSelected = it.umOrder
                        it.quantityReceived = if (isOrder) it.quantityOrder ?: 0F else 0F
                    }

                    if (lines.size > 0) {
                        storeListMaterial(lines)
                        getListMaterialStored()
                    }
                }
            }
        }
    }

    /**
     * Returns a new container that holds only entries with a non-empty lot. The entries are the
     * same objects as in the input, so their expiration is rewritten in place to the format
     * returned by Utils.getTraceabilityDate, or to an empty string when that returns null.
     */
    private fun getMaterialTraceability(traceabilityDelivery: Traceabilitys): Traceabilitys {
        val traceabilitysList = Traceabilitys(mutableListOf())
        if (!traceabilityDelivery.traceability.isNullOrEmpty()) {
            traceabilityDelivery.traceability.forEach { traceabilityBarcelo ->
                if (traceabilityBarcelo.lot.isNotEmpty()) {
                    traceabilityBarcelo.expiration =
                        Utils.getTraceabilityDate(traceabilityBarcelo.expiration) ?: ""
                    traceabilitysList.traceability.add(traceabilityBarcelo)
                }
            }
        }
        return traceabilitysList
    }

    /**
     * Blocks until the view model has started the load; the result arrives through
     * materialListStored. Nothing is loaded when the order or its id is null.
     */
    private fun getListMaterialStored() {
        orderSelected?.idOrder?.let { orderId ->
            runBlocking {
                materialViewModel.getListMaterialStored(orderId)
            }
        }
    }

    /**
     * Every line starts as WITHOUT_TREATING. When a delivery is selected, lines not present in
     * both the delivery and the order become NOT_RECEIVED with a received quantity of 0. All lines
     * are stamped with the current order id before the blocking save.
     */
    private fun storeListMaterial(lineMaterialList: List<LineMaterial>) {
        lineMaterialList.forEach {
            it.status = "WITHOUT_TREATING"
            if (deliverySelected != null && !it.isExistInDeliveryAndOrder) {
                it.status = "NOT_RECEIVED"
                it.quantityReceived = 0f
            }
            it.orderID = orderSelected?.idOrder
        }
        runBlocking {
            materialViewModel.saveListLineMaterial(lineMaterialList)
        }
    }

    /**
     * Appends web-service lines whose position is not yet in the stored list and returns the same
     * list it was given. The added lines are only shown; they are not saved here.
     */
    private fun checkNewMaterialFromWS(lineMaterialListOrigin: MutableList<LineMaterial>): List<LineMaterial> {
        val listMaterialNewFromWS: List<LineMaterial> = materialResponse?.lines ?: mutableListOf()

        // add the WS lines whose position is not stored yet
        val positionsOrigin = lineMaterialListOrigin.map {
            it.position
        }
        // Matching is by position string, so a web-service line whose position differs only in
        // formatting, such as "010" versus "10", counts as new.
        listMaterialNewFromWS.filterNot { listMaterial ->
            positionsOrigin.contains(listMaterial.position)
        }.forEach { listMaterial ->
            lineMaterialListOrigin.add(listMaterial)
        }
        return lineMaterialListOrigin
    }

    // observe the material list stored in the database
    private fun settingObservables() {
        // A non-empty stored list with any saved filter or sort goes through settingFilter; a
        // non-empty list with no filter goes straight to settingRecycler; an empty list starts the
        // merge from the web-service and delivery data.
        materialViewModel.materialListStored.observe(viewLifecycleOwner) { lineMaterialListDB ->
            if (lineMaterialListDB.size > 0 && (UserProperties.filterMaterialApply.isNotBlank() || UserProperties.filterMaterialOrder.isNotBlank())) {
                // toMutableList produces an ArrayList and checkNewMaterialFromWS returns that same
                // instance, so the cast matches the type that settingFilter requires.
                settingFilter(checkNewMaterialFromWS(lineMaterialListDB.toMutableList()) as ArrayList<LineMaterial>)
            } else if (lineMaterialListDB.size > 0 && UserProperties.filterMaterialApply.isEmpty()) {
                settingRecycler(checkNewMaterialFromWS(lineMaterialListDB.toMutableList()))
            } else {
                // merge materials from delivery
                getLineMaterialFromDeliveryPosition()
            }
        }

        // A successful status update only redraws the current adapter, because the line objects
        // have already been changed in memory by markReceived or markNotReceived.
        materialViewModel.updateStatusResult.observe(viewLifecycleOwner) {
            if (it) {
                materialAdapter?.notifyDataSetChanged()
            } else {
                context?.getString(R.string.material_not_update_status_received)?.let { msg ->
                    Snackbar.make(binding.root, msg, Snackbar.LENGTH_SHORT).show()
                }
            }
        }

        // If no list exists for the order, the merged list is saved first; in either case the
        // stored list is then reloaded through the usual observer.
        materialViewModel.existMaterialListStored.observe(viewLifecycleOwner) { existListMaterialStored ->
            if (!existListMaterialStored) {
                storeListMaterial(listMaterialLineMerged)
                getListMaterialStored()
            } else {
                getListMaterialStored()
            }
        }
    }

    /**
     * Builds a new adapter for the list, attaches the swipe handling in order mode, and then
     * applies the current search text so a rebuilt list keeps the user's query.
     */
    private fun settingRecycler(lineListMaterial: List<LineMaterial>) {
        context?.let {
            // The adapter gets the full list plus this fragment as its callback; it keeps its own
            // search-filtered list, materialFilterList.
            val adapter = MaterialAdapter(lineListMaterial, it, isOrder, this)
            materialAdapter = adapter

            // Swipe and click positions are the adapter's, so they index into its search-filtered
            // view; this is the whole list.
            listMaterialForAdapter = lineListMaterial

            binding.rvListMaterial.setHasFixedSize(true)
            binding.rvListMaterial.layoutManager =
                LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            binding.rvListMaterial.adapter = materialAdapter
            // Turning off state saving stops the recycler from restoring an old scroll state over
            // a freshly rebuilt list.
            binding.rvListMaterial.isSaveEnabled = false

            if (isOrder) {
                // initiate item touch helper
                // with drag direction and swipe directions specified
                val paint = Paint()
                // A drag flag of ACTION_STATE_IDLE (0) disables dragging, so only left and right
                // swipes are handled.
                val simpleCallback = object : ItemTouchHelper.SimpleCallback(
                    ItemTouchHelper.ACTION_STATE_IDLE,
                    ItemTouchHelper.LEFT or ItemTouchHelper.RIGHT
                ) {

                    override fun onMove(
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        target: RecyclerView.ViewHolder
                    ): Boolean {
                        return false // true if moved, false otherwise
                    }

                    // callback triggered when a user swiped the item in left/right direction
                    override fun onSwiped(viewHolder: RecyclerView.ViewHolder, direction: Int) {
                        // A right swipe marks the line received and a left swipe marks it not
                        // received; notifyItemChanged brings the swiped row back into place
                        // instead of leaving it dismissed.
                        if (direction == ItemTouchHelper.RIGHT) {
                            Timber.e("positionItemReceived")
                            positionItemReceived(viewHolder.adapterPosition)
                            adapter.notifyItemChanged(viewHolder.adapterPosition)
                        }
                        if (direction == ItemTouchHelper.LEFT) {
                            Timber.e("positionItemNoReceived")
                            positionItemNoReceived(viewHolder.adapterPosition)
                            adapter.notifyItemChanged(viewHolder.adapterPosition)
                        }
                    }

                    override fun onChildDraw(
                        c: Canvas,
                        recyclerView: RecyclerView,
                        viewHolder: RecyclerView.ViewHolder,
                        dX: Float,
                        dY: Float,
                        actionState: Int,
                        isCurrentlyActive: Boolean
                    ) {
                        // Only swipe gestures get a custom background: for a right swipe, a
                        // rectangle from the left edge to dX; for a left swipe, one from the right
                        // edge back by dX. Each label is drawn 150 pixels in from the edge it
                        // starts at and centered vertically.
                        if (actionState == ItemTouchHelper.ACTION_STATE_SWIPE) {
                            val itemView = viewHolder.itemView
                            // handle swipe to the right
                            if (dX > 0) {
                                paint.color = Color.parseColor("#719C72")
                                val background = RectF(
                                    itemView.left.toFloat(),
                                    itemView.top.toFloat(),
                                    dX,
                                    itemView.bottom.toFloat()
                                )
                                c.drawRect(background, paint)
                                paint.color = Color.WHITE
                                paint.textSize = resources.getDimension(R.dimen.abc_text_size_body_1_material)
                                paint.textAlign = Paint.Align.CENTER
                                c.drawText(
                                    getString(R.string.option_received),
                                    (itemView.left + 150).toFloat(),
                                    (itemView.top + itemView.height / 2).toFloat(),
                                    paint
                                )
                            } else { // handle swipe to the left
                                paint.color = Color.parseColor("#BB4249")
                                val background = RectF(
                                    itemView.right + dX,
                                    itemView.top.toFloat(),
                                    itemView.right.toFloat(),
                                    itemView.bottom.toFloat()
                                )
                                c.drawRect(background, paint)
                                paint.color = Color.WHITE
                                paint.textAlign = Paint.Align.CENTER
                                paint.textSize = resources.getDimension(R.dimen.abc_text_size_body_1_material)
                                c.drawText(
                                    getString(R.string.option_not_received),
                                    (itemView.right - 150).toFloat(),
                                    (itemView.top + itemView.height / 2).toFloat(),
                                    paint
                                )
                            }
                        }
                        // Called after the background is drawn, so the default translation of the
                        // row is painted on top of it.
                        super.onChildDraw(
                            c,
                            recyclerView,
                            viewHolder,
                            dX,
                            dY,
                            actionState,
                            isCurrentlyActive
                        )
                    }
                }

                val itemTouchHelper = ItemTouchHelper(simpleCallback)
                // Detaching the previous helper keeps repeated rebuilds from stacking several
                // swipe handlers on the same recycler.
                materialTouchHelper?.attachToRecyclerView(null)
                itemTouchHelper.attachToRecyclerView(binding.rvListMaterial)
                materialTouchHelper = itemTouchHelper
            }
            settingSearch()
            // Reapplies the query already in the search box to the new adapter.
            materialAdapter?.filter?.filter(binding.searchMaterial.query)
            // close keyboard
            binding.searchMaterial.clearFocus()
        }
    }

    /**
     * The hint is passed as HTML so it can carry its own text colour.
     */
    private fun settingSearch() {
        // Search material

        binding.searchMaterial.queryHint = HtmlCompat.fromHtml(
            "<font color = #575a5d>" + resources.getString(R.string.hint_search_material) + "</font>",
            HtmlCompat.FROM_HTML_MODE_LEGACY
        )
        binding.searchMaterial.setOnQueryTextListener(object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String?): Boolean {
                // Returning false lets SearchView carry out its default submit handling after the
                // filter is applied.
                materialAdapter?.filter?.filter(query)
                return false
            }

            override fun onQueryTextChange(newText: String?): Boolean {
                // Each change cancels the pending filter, so while the user types only the last
                // text within 150 ms is applied.
                searchJob?.cancel()
                if (newText != null) {
                    // Crear un nuevo Job y almacenarlo
                    searchJob = materialViewModel.viewModelScope.launch {
                        delay(150) // Espera 150ms antes de ejecutar el filtro
                        materialAdapter?.filter?.filter(newText)
                    }
                } else {
                    // A null text clears the search by filtering with an empty query.
                    materialAdapter?.filter?.filter("")
                }
                return false
            }
        })
    }

    /**
     * The root view takes focus and consumes the back key on key-down, so the hardware back button
     * does not leave this screen while the root has focus; other keys pass through.
     */
    private fun disableBackButton(view: View) {
        view.isFocusableInTouchMode = true
        view.requestFocus()
        view.setOnKeyListener { _, keyCode, event ->
            event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
        }
    }

    // RECEIVED selected position (SWIPER)
    override fun positionItemReceived(position: Int) {
        // The position comes from the adapter, so it indexes the search-filtered list when there
        // is one and otherwise the full list.
        if (listMaterialForAdapter.isNotEmpty()) {
            val lineSelected = (materialAdapter?.materialFilterList ?: listMaterialForAdapter)[position]
            // line comes from the order
            if (lineSelected.isLineOriginFromOrder) {
                // Lines that come from the order are updated in memory and then persisted with
                // their order id, position and the ordered quantity as the received quantity.
                markReceived(lineSelected)
                materialAdapter?.notifyItemChanged(position)

                materialViewModel.updateStatusReceived(
                    status = "RECEIVED",
                    productName = lineSelected.text ?: "",
                    codeMaterial = lineSelected.codeMaterial,
                    orderId = orderSelected?.idOrder ?: "",
                    position = lineSelected.position ?: "",
                    quantitySelected = lineSelected.quantityOrder ?: 0f,
                    deliveryFinal = lineSelected.deliveryFinal
                )
            } else {
                // Lines added by hand or from the delivery are changed in memory the same way but
                // saved through the delivery-material update.
                markReceived(lineSelected)
                materialAdapter?.notifyItemChanged(position)
                materialViewModel.updateStatusReceivedForMaterialFromDelivery()
            }
        }
    }

    /**
     * Received means the received quantity equals the ordered quantity (0 when it is null), the
     * received and final-delivery marks are set to "X" and the not-received mark is cleared.
     */
    private fun markReceived(lineSelected: LineMaterial) {
        lineSelected.status = "RECEIVED"
        lineSelected.quantityReceived = lineSelected.quantityOrder ?: 0f
        lineSelected.received = "X"
        lineSelected.deliveryFinal = "X"
        lineSelected.notReceived = ""
    }

    // NOT RECEIVED selected position (SWIPER)
    override fun positionItemNoReceived(position: Int) {
        // Before any in-memory change, the stored final-delivery state of the line is set to
        // false, for both order and delivery lines.
        if (listMaterialForAdapter.isNotEmpty()) {
            val lineSelected = (materialAdapter?.materialFilterList ?: listMaterialForAdapter)[position]
            if (lineSelected.isLineOriginFromOrder) {
                updateDeliveryFinalState(lineSelected)

                markNotReceived(lineSelected)
                materialAdapter?.notifyItemChanged(position)

                materialViewModel.updateStatusReceived(
                    status = "NOT_RECEIVED",
                    productName = lineSelected.text ?: "",
                    codeMaterial = lineSelected.codeMaterial,
                    orderId = orderSelected?.idOrder ?: "",
                    position = lineSelected.position ?: "",
                    quantitySelected = 0f,
                    deliveryFinal = lineSelected.deliveryFinal
                )
            } else {
                updateDeliveryFinalState(lineSelected)

                markNotReceived(lineSelected)
                materialAdapter?.notifyItemChanged(position)
                materialViewModel.updateStatusReceivedForMaterialFromDelivery()
            }
        }
    }

    /**
     * The mirror of markReceived: quantity 0, only the not-received mark set to "X", and the
     * final-delivery mark cleared.
     */
    private fun markNotReceived(lineSelected: LineMaterial) {
        lineSelected.status = "NOT_RECEIVED"
        lineSelected.quantityReceived = 0f
        lineSelected.received = ""
        lineSelected.deliveryFinal = ""
        lineSelected.notReceived = "X"
    }

    /**
     * Without an explicit value, the final-delivery state is set to false; an order without an id
     * or a line without a position is sent as an empty string.
     */
    private fun updateDeliveryFinalState(
        lineSelected: LineMaterial,
        deliveryFinal: Boolean = false
    ) {
        materialViewModel.updateDeliveryFinalState(
            isFinalState = deliveryFinal,
            orderId = orderSelected?.idOrder ?: "",
            position = lineSelected.position ?: ""
        )
    }

    // go to detail of selected position (CLICK)
    override fun positionItemSelected(position: Int) {
        // The click position is resolved in the same way as for swipes, while the detail screen
        // receives the full list together with the selected line.
        if (listMaterialForAdapter.isNotEmpty()) {
            val lineSelected = (materialAdapter?.materialFilterList ?: listMaterialForAdapter)[position]
            // Nothing happens without a selected order; the shared view model is filled before
            // navigating so the detail screen can read it.
            orderSelected?.let { order ->
                navigateToMaterialGestionViewModel.orderSelected = order
                navigateToMaterialGestionViewModel.listLineMaterial = listMaterialForAdapter
                navigateToMaterialGestionViewModel.material = lineSelected
                navigateToMaterialGestionViewModel.deliverySelected = deliverySelected
                navigateToMaterialGestionViewModel.isOrder = isOrder
                findNavController().safelyNavigate(R.id.action_materialListFragment_to_materialGestionFragment)
            }
        }
    }

    /**
     * Keeps the lines that match UserProperties.filterMaterialApply and then sorts them.
     * DISCREPANCY compares ordered and received quantities directly, so a null and a 0 count as
     * different; RECEIVED also accepts RECEIVED_LESS and RECEIVED_MORE; ALL or an empty value
     * keeps everything. Any other value is treated as a status name and must match exactly.
     */
    private fun settingFilter(listMaterial: ArrayList<LineMaterial>) {
        val listMaterialFiltered = ArrayList<LineMaterial>()
        // filter by the applied filter
        when (UserProperties.filterMaterialApply) {
            "DISCREPANCY" -> {
                listMaterial.forEach { materialLine ->
                    if (materialLine.quantityOrder != materialLine.quantityReceived) {
                        listMaterialFiltered.add(materialLine)
                    }
                }
            }

            "INCIDENCE" -> {
                listMaterial.forEach { materialLine ->
                    if (materialLine.isHasIncidence) {
                        listMaterialFiltered.add(materialLine)
                    }
                }
            }

            "RECEIVED" -> {
                listMaterial.forEach { materialLine ->
                    if (materialLine.status == "RECEIVED"
                        || materialLine.status == "RECEIVED_LESS"
                        || materialLine.status == "RECEIVED_MORE"
                    ) {
                        listMaterialFiltered.add(materialLine)
                    }
                }
            }

            "ALL", "" -> {
                listMaterialFiltered.addAll(listMaterial)
            }

            "TRACEABILITY" -> {
                listMaterial.forEach { materialLine ->
                    if (null != materialLine.traceabilityDelivery) {
                        // Lines with a traceability object but an empty list are left out, as are
                        // lines with none.
                        if (materialLine.traceabilityDelivery!!.traceability.size > 0) {
                            listMaterialFiltered.add(materialLine)
                        }
                    }
                }
            }

            else -> {
                listMaterial.forEach { materialLine ->
                    if (materialLine.status == UserProperties.filterMaterialApply) {
                        listMaterialFiltered.add(materialLine)
                    }
                }
            }
        }
        // then sort
        settingOrder(listMaterialFiltered)
    }

    /**
     * Sorts the filtered list in place by UserProperties.filterMaterialOrder and then always shows
     * it, even when it is empty or the sort key is unknown.
     */
    private fun settingOrder(listMaterial: ArrayList<LineMaterial>) {
        if (listMaterial.isNotEmpty()) {
            when (UserProperties.filterMaterialOrder) {
                "ORDER_POSITION" -> {
                    // Positions are compared as numbers, so "100" comes after "20"; non-numeric
                    // positions count as 0.
                    if (listMaterial.size > 1) {
                        listMaterial.sortWith { material1, material2 ->
                            (material1.position?.toIntOrNull() ?: 0)
                                .compareTo(material2.position?.toIntOrNull() ?: 0)
                        }
                    }
                }

                "NAME_A_Z" -> {
                    // In SAP display mode names sort by the line text; otherwise the supplier name
                    // is used when it is not empty, falling back to the text. compareValues puts
                    // null names first.
                    if (UserProperties.filterMaterialShow == "SAP") {
                        if (listMaterial.size > 1) {
                            listMaterial.sortWith { material1, material2 ->
                                compareValues(material1.text, material2.text)
                            }
                        }
                    } else {
                        if (listMaterial.size > 1) {
                            listMaterial.sortWith { material1, material2 ->
                                compareValues(
                                    if (material1.nameMatProv != null && material1.nameMatProv != "") material1.nameMatProv else material1.text,
                                    if (material2.nameMatProv != null && material2.nameMatProv != "") material2.nameMatProv else material2.text
                                )
                            }
                        }
                    }
                }

                "NAME_Z_A" -> {
                    if (UserProperties.filterMaterialShow == "SAP") {
                        if (listMaterial.size > 1) {
                            listMaterial.sortWith { material1, material2 ->
                                compareValues(material2.text, material1.text)
                            }
                        }
                    } else {
                        if (listMaterial.size > 1) {
                            listMaterial.sortWith { material1, material2 ->
                                compareValues(
                                    if (material2.nameMatProv != null && material2.nameMatProv != "") material2.nameMatProv else material2.text,
                                    if (material1.nameMatProv != null && material1.nameMatProv != "") material1.nameMatProv else material1.text
                                )
                            }
                        }
                    }
                }

                "MATERIAL_CODE" -> {
                    // Codes are compared through their zero-padded forms so numeric codes sort by
                    // value; in SAP mode the material code is used, otherwise the supplier code.
                    if (UserProperties.filterMaterialShow == "SAP") {
                        if (listMaterial.size > 1) {
                            listMaterial.sortWith { material1, material2 ->
                                compareValues(sortCodeMaterial(material1), sortCodeMaterial(material2))
                            }
                        }
                    } else {
                        if (listMaterial.size > 1) {
                            listMaterial.sortWith { material1, material2 ->
                                compareValues(sortCodeMatProv(material1), sortCodeMatProv(material2))
                            }
                        }
                    }
                }

                else -> {}
            }
        }
        settingRecycler(listMaterial)
    }

    // Pads numeric material codes so that they sort by value
    private fun sortCodeMaterial(line: LineMaterial): String {
        return if (line.codeMaterial.firstOrNull()?.isDigit() == true) {
            // Example: "45" becomes "000000000000045" and "123" becomes "000000000000123", so "45"
            // sorts before "123"; codes of 15 or more characters stay as they are.
            val codeMaterial = line.codeMaterial.padStart(15, '0')
            codeMaterial
        } else {
            line.codeMaterial
        }
    }

    /**
     * A null or empty supplier code returns null, which compareValues sorts ahead of every code;
     * numeric codes are padded to 15 characters as in sortCodeMaterial.
     */
    private fun sortCodeMatProv(line: LineMaterial): String? {
        val codeMatProv = line.codeMatProv ?: return null
        if (codeMatProv.length == 0) {
            return null
        }
        return if (codeMatProv[0].isDigit()) {
            val codeMaterial = codeMatProv.padStart(15, '0')
            codeMaterial
        } else {
            codeMatProv
        }
    }

    override fun onResume() {
        super.onResume()
        // Navigation data is read again so that values changed while another screen was on top are
        // picked up.
        getNavigationData()

        (requireContext() as? ToolbarCallBack)?.let {
            // The toolbar shows the order id as its title and switches to the active-filter icon
            // when a status filter other than ALL is set; a saved sort alone does not change the
            // icon.
            it.updateToolbarState(
                ToolbarState(
                    title = orderSelected?.idOrder ?: "",
                    icons = if (UserProperties.filterMaterialApply.isNotBlank() && !UserProperties.filterMaterialApply.equals("ALL")) listOf(
                        MenuEnum.FILTER_ACTIVE,
                        MenuEnum.BACK
                    ) else listOf(MenuEnum.FILTER, MenuEnum.BACK),
                    onClickFilter = {
                        safeAction.safeSingleAction {
                            // Opens the filter screen; the new filter takes effect when the stored
                            // list is observed again on return.
                            findNavController().safelyNavigate(R.id.action_materialListFragment_to_materialFilterFragment)
                        }
                    }
                )
            )
        }
    }
}
