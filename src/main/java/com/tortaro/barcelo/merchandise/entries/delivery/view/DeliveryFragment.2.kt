package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.AdapterView
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.ItemTouchHelper
import com.google.android.material.button.MaterialButton
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentDeliveryBinding
import com.tortaro.barcelo.merchandise.entries.coc.R4CocViewModel
import com.tortaro.barcelo.merchandise.entries.delivery.helpers.IncidentHeaderSwipeHelper
import com.tortaro.barcelo.merchandise.entries.incidence.header.viewmodel.IncidenceHeaderViewModelImpl
import com.tortaro.barcelo.merchandise.entries.incidence.material.viewmodel.IncidenceMaterialViewModelImpl
import com.tortaro.barcelo.merchandise.entries.material.view.adapter.WarehouseUnitAdapter
import com.tortaro.barcelo.merchandise.entries.material.view.add.AddMaterialViewModel
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialViewModel
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.merchandise.utils.check
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import com.tortaro.barcelo.persistence.entry.WarehouseModel
import com.tortaro.barcelo.persistence.order.OrderInCurse
import com.tortaro.barcelo.util.DialogClickListener
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

@SuppressLint("SetTextI18n")
class DeliveryFragment : Fragment(),
    DialogClickListenerImage {

    var orderSelected: Order? = null
    private var deliverySelected: Albarane? = null
    private var infoInCurseTemp: OrderInCurse? = null

    lateinit var binding: FragmentDeliveryBinding
    lateinit var entryViewModel: EntriesViewModel
    lateinit var materialViewModel: MaterialViewModel
    private lateinit var addMaterialViewModel: AddMaterialViewModel
    lateinit var incidenceHeaderViewModelImpl: IncidenceHeaderViewModelImpl
    lateinit var incidenceMaterialViewModelImpl: IncidenceMaterialViewModelImpl
    private lateinit var r4CocViewModel: R4CocViewModel

    private lateinit var swipeHelper: IncidentHeaderSwipeHelper

    private var warehouseCode: String? = null
    var isOrder: Boolean = false
    lateinit var dateForSendWS: String

    companion object

    /**
     * A stored in-progress entry takes precedence, then the returned delivery, and only when both
     * are null are the defaults shown.
     */
    private fun getDataForDeliveryForDisplay() {
        infoInCurseTemp?.let { infoInCurse ->
            dateForSendWS = infoInCurse.date ?: ""

            binding.apply {
                edtxtNumber.setText(infoInCurse.reference)
                edtxtComment.setText(infoInCurse.comments)
                traceabilityLayout.etTemperatureTruck.setText(
                    Util.correctDecimalFormat(
                        infoInCurse.temperature.toString()
                    )
                )

                //Traceability
                setStatusTraceability(traceabilityLayout.rbHygieneTruckUp, traceabilityLayout.rbHygieneTruckDown, infoInCurse.truckStatus)
                setStatusTraceability(traceabilityLayout.rbHygieneDriverUp, traceabilityLayout.rbHygieneDriverDown, infoInCurse.driverStatus)
                edtxtDate.setText(
                    Util.getDateStoredLocalized(
                        dateForSendWS,
                        infoInCurse.dateUser.orEmpty()
                    )
                )


                val indexWarehouse = getIndexWarehouse(infoInCurse.warehouseCode)
                spWarehouse.setSelection(indexWarehouse)
                orderSelected?.warehouseCode = infoInCurse.warehouseCode
            }
        } ?: run{
            deliverySelected?.let { displayInfoDeliveryReturned(it) } ?: defaultValuesDisplay()
        }
    }

    private fun getIndexWarehouse(warehouseCode: String?): Int{
        var idx = 0
        binding.spWarehouse.adapter?.let {
            val adapter = it as WarehouseUnitAdapter
            // first throws NoSuchElementException when no warehouse has this code, including when
            // the code is null. Without an adapter the index stays 0.
            idx = adapter.getPosition(adapter.modelList.first { item -> item.code == warehouseCode })
        }
        return idx
    }

    private fun setStatusTraceability(mbUp: MaterialButton, mbDown: MaterialButton, status: String?){
        // A null status leaves both buttons as they were, while any text other than "OK" or "NO
        // OK" clears both.
        status?.let {
            when (it) {
                "OK" -> {
                    mbUp.isSelected = true; mbUp.check(true)
                }
                "NO OK" -> {
                    mbDown.isSelected = true; mbDown.check(false)
                }
                else -> {mbUp.isSelected = false; mbDown.isSelected = false}
            }
        }
    }

    private fun initComponents() {
        // The binding must be inflated before any other step here, because every later call reads
        // it.
        binding = FragmentDeliveryBinding.inflate(layoutInflater)

        entryViewModel = ViewModelProvider(this)[EntriesViewModel::class.java]
        materialViewModel = ViewModelProvider(this)[MaterialViewModel::class.java]
        incidenceHeaderViewModelImpl = ViewModelProvider(this)[IncidenceHeaderViewModelImpl::class.java]
        incidenceMaterialViewModelImpl = ViewModelProvider(this)[IncidenceMaterialViewModelImpl::class.java]
        addMaterialViewModel = ViewModelProvider(this)[AddMaterialViewModel::class.java]
        r4CocViewModel = ViewModelProvider(this)[R4CocViewModel::class.java]

        disableBackButton(binding.root)

        // Disabling state saving stops Android from restoring the old typed text over the values
        // loaded from the stored entry when the view is recreated.
        binding.edtxtDate.isSaveEnabled = false
        binding.edtxtNumber.isSaveEnabled = false
        binding.edtxtComment.isSaveEnabled = false

        hideTraceability(UserProperties.isTraceability)
        hideIncidents(UserProperties.isIncidents)
        orderSelected?.let{ order ->
            if (isOrder) binding.toolbar.txvNumberOrder.text = order.idOrder
            binding.toolbar.txvDescCompany.text = "${order.provinceCode} - ${order.provinceName}"
        }

        if (!UserProperties.isDataPosition) hideDetails()
        // Only non-order entries pick a warehouse, so the list is loaded and the listener attached
        // only in that case.
        if (isOrder) {
            binding.llWarehouse.visibility = View.GONE
        } else {
            addMaterialViewModel.getWarehouseList()
            setupWarehouseListener()
        }
    }

    private fun setupWarehouseListener(){
        binding.spWarehouse.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                val modelSelected = (binding.spWarehouse.adapter as WarehouseUnitAdapter).getItem(position)
                modelSelected?.let { model ->
                    if (model.code.isNotEmpty()) {
                        warehouseCode = model.code
                        orderSelected?.warehouseCode = warehouseCode
                        // When orderSelected or its idOrder is null, toString yields the text
                        // "null", and that is what is passed on.
                        val idOrder = orderSelected?.idOrder.toString()
                        addMaterialViewModel.updateWarehouseMaterials(model.code, model.name, idOrder)
                    }
                }
            }

            override fun onNothingSelected(p0: AdapterView<*>?) {
                //Nothing is selected
            }
        }
    }

    private fun setupAdapterWarehouse(modelList: List<WarehouseModel>){
        // Nothing is set up while the fragment has no context.
        context?.let{
            val adapter = WarehouseUnitAdapter(it, modelList)
            adapter.setDropDownViewResource(R.layout.spinner_drop_down_material)
            binding.spWarehouse.adapter = adapter
            // A new adapter resets the spinner, so the stored warehouse is selected again, which
            // also fires onItemSelected for that position.
            infoInCurseTemp?.let { infoInCurse ->
                orderSelected?.warehouseCode = infoInCurse.warehouseCode
                binding.spWarehouse.setSelection(getIndexWarehouse(infoInCurse.warehouseCode))
            }
        }
    }

    private fun hideTraceability(isTraceability: Boolean) {
        if (isTraceability) binding.traceabilityLayout.root.visibility =
            View.VISIBLE else binding.traceabilityLayout.root.visibility = View.GONE
    }

    private fun hideIncidents(incidents: Boolean) {
        if (incidents) binding.rvIncidents.visibility =
            View.VISIBLE else binding.rvIncidents.visibility = View.GONE
    }

    private fun getListIncidencesHeader() {
        orderSelected?.let { order ->
            order.idOrder?.let { refOrder ->
                runBlocking {
                    incidenceHeaderViewModelImpl.getIncidenceHeaderList(refOrder)
                }
            }
        }
    }

    private fun addSwipeController() {
        context?.let {
            swipeHelper = IncidentHeaderSwipeHelper(it, this, binding.rvIncidents)
            val itemTouchHelper = ItemTouchHelper(swipeHelper)
            itemTouchHelper.attachToRecyclerView(binding.rvIncidents)
        }
    }

    internal fun deleteIncidenceHeader(position: Int, context: Context) {
        DialogUtilsMerchandise.showDialogConfirmation(object : DialogClickListener {
            override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
                // The dialog callback waits here until the deletion finishes, while cancelling
                // does nothing.
                runBlocking { deleteIncidence(position) }
            }

            override fun clickNegativeButton(dialog: DialogInterface) {}
        }, getString(R.string.title_dialog_msn_delete_incidence), context)
    }

    /**
     * The work runs on the IO dispatcher in a scope not bound to the fragment lifecycle, and the
     * returned Job is the only handle for cancelling or joining it.
     */
    private fun processImage(allPicturesScanned: List<DocumentScan>): Job =
        CoroutineScope(Dispatchers.IO).launch {
            scanPictures(allPicturesScanned, this@DeliveryFragment)
        }
}
