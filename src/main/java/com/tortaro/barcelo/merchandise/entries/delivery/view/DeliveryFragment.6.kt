package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.annotation.SuppressLint
import android.content.DialogInterface
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.databinding.FragmentDeliveryBinding
import com.tortaro.barcelo.merchandise.entries.incidence.header.viewmodel.IncidenceHeaderViewModelImpl
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialViewModel
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import com.tortaro.barcelo.persistence.incidences.header.IncidencesHeader
import com.tortaro.barcelo.persistence.register.DocumentEncoded
import com.tortaro.barcelo.persistence.register.IncidenceRequest
import com.tortaro.barcelo.persistence.register.Line
import com.tortaro.barcelo.persistence.register.RegisterRequest
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.DialogClickListener
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ScanDocumentService
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class DeliveryFragment : Fragment(), DialogClickListenerImage {

    companion object

    lateinit var binding: FragmentDeliveryBinding
    private lateinit var materialViewModel: MaterialViewModel
    private var warehouseCode: String? = null
    private var isOrder = false

    private lateinit var incidenceHeaderViewModelImpl : IncidenceHeaderViewModelImpl

    private lateinit var entryViewModel: EntriesViewModel
    private var dateForSendWS: String? = null
    private var orderSelected: Order? = null
    private var listDocumentImagePath: List<DocumentScan> = ArrayList<DocumentScan>()

    @SuppressLint("SetTextI18n")
    private fun getListMaterialStored() {
        orderSelected?.let {
            // This blocks the calling thread until the stored material is loaded. It is skipped
            // when there is no order or no idOrder.
            it.idOrder?.let { it1 -> runBlocking { materialViewModel.getListMaterialStored(it1) } }
        }
    }

    @SuppressLint("SetTextI18n")
    private fun registerEntry(materialSize: Int, receivedSize: Int, totalReturns: Int = 0) {

        context?.let { context ->

            val orderNumber = orderSelected?.idOrder.toString()
            val site = orderSelected?.provinceName.toString()
            val parentOrderNumber = binding.edtxtNumber.text.toString()
            // The progress bar is shown before the dialog. The negative button hides it again, and
            // the positive path leaves it visible for the send.
            entryViewModel.setVisibleProgressBar(true)

            // The flag is false if any image was taken from the app. An empty list leaves it true.
            var processedFlag = true
            for (files in listDocumentImagePath) {
                if (files.isImageTakeFromApp) {
                    processedFlag = false
                    break
                }
            }
            DialogUtilsMerchandise.showDialogConfirmationRegister(
                object : DialogClickListener {
                    override fun clickPositiveButton(dialog: DialogInterface, result: Any?) {
                        dialog.dismiss()
                        onClickSendRegister()
                    }

                    override fun clickNegativeButton(dialog: DialogInterface) {
                        dialog.dismiss()
                        entryViewModel.setVisibleProgressBar(false)
                    }
                },
                orderNumber, site, parentOrderNumber,
                UserProperties.userDisplay, context, processedFlag,
                null, materialSize, receivedSize, isOrder, warehouseCode, totalReturns)
        }
    }

    private fun onClickSendRegister() {
        // retrieve data
        val truckPosition = getStatusTraceability(binding.traceabilityLayout.rbHygieneTruckUp,binding.traceabilityLayout.rbHygieneTruckDown)
        val driverPosition = getStatusTraceability(binding.traceabilityLayout.rbHygieneDriverUp,binding.traceabilityLayout.rbHygieneDriverDown)
        // send register

        Jobs.JobFactory.get().launch(Dispatchers.IO) {
            sendRegister(truckPosition, driverPosition)
        }

    }

    /**
     * As a CoroutineScope extension, the async and launch calls below are children of the job's
     * scope.
     */
    private suspend fun CoroutineScope.sendRegister(truckPosition: String, driverPosition: String) {
        val documentNumber = binding.edtxtNumber.text.toString()
        val providerNumber = UserProperties.userDisplay
        val name = binding.edtxtComment.text.toString()
        var errorEmptyBase64 = false
        val listDocumentImageBase64 = this@DeliveryFragment.getListImageBase64()

        // The empty-image flag is set before validation so that validateFields receives it.
        if (validateImages(listDocumentImageBase64)) {
            errorEmptyBase64 = true
            this@DeliveryFragment.deleteEmptyImages()
        }

        // An exception from validateFields, or a result that is not a Boolean, makes the cast fail
        // and counts as invalid.
        val isValid: Boolean = try {
            val validation: Deferred<Any?> = async(Utils.getMainDispatcher()) {
                    validateFields(documentNumber, providerNumber, name, errorEmptyBase64)
            }

            validation.await() as Boolean
        }catch (e: Exception){
            false
        }

        if(!isValid){
            Jobs.JobFactory.get().launch(Utils.getMainDispatcher()) {
                reportSendFailure()
            }
            // getString needs the fragment to be attached.
            if (isAdded) {
                Snackbar.make(binding.root, getString(R.string.label_error_unknow), Snackbar.LENGTH_SHORT).show()
            }
            return
        }

        // This is cleared only once validation has passed, so a failed send keeps the selected
        // parent order number.
        ScanDocumentService.parentOrderNumberSelected = ""
        // Read again after deleteEmptyImages, so the request carries only the images that are
        // left.
        val documentsBase64: ArrayList<DocumentEncoded> = this@DeliveryFragment.getListImageBase64()
        val location = UserProperties.codeCenter
        val language = UserProperties.locale
        val itNumber = orderSelected?.idOrder.toString()
        val documentType = UserProperties.user
        var temperature: String? = binding.traceabilityLayout.etTemperatureTruck.text.toString()
        temperature = Util.correctDecimalFormat(temperature)

        // A blank temperature is sent as null rather than as an empty string.
        if(temperature != null){
            if (temperature.isEmpty()){
                temperature = null
            }
        }

        // This is not awaited, so building the request goes on at once.
        launch(Utils.getMainDispatcher()) {
            markDeliveryPending()
        }
        var listMaterialEnty = this@DeliveryFragment.getListMaterialManaged(itNumber)

        var listIncidences = ArrayList<IncidenceRequest>()
        for(incidences in incidenceHeaderViewModelImpl.incidencesHeaderList.value ?: ArrayList<IncidencesHeader>()){
            var listEncodedDocumentHeaderIncidences = ArrayList<DocumentEncoded>()
            val listHeader = incidenceHeaderViewModelImpl.getIncidenceHeaderImageList(incidences.incidenceId.toString(),itNumber)
            for ((index, images) in listHeader.withIndex()) {
                val base64 = Util.getFileToByte(images.imgPath)
                // The index counts from zero within each incidence's own image list.
                val wsCode = " ${images.orderParentId}_inc_${index}"+".jpg"
                listEncodedDocumentHeaderIncidences.add(DocumentEncoded(base64, wsCode, false))
            }
            listIncidences.add(IncidenceRequest(listEncodedDocumentHeaderIncidences, incidences.comment, incidences.level, incidences.type))
        }

        // Exactly one of these two numbers is set, depending on isOrder; the other is sent as
        // null.
        val incidenceNumber = if(isOrder) orderSelected?.idOrder.toString() else null
        val entryNumber = if(!isOrder) orderSelected?.idOrder.toString() else null

        // Month and day are zero-padded to two digits
        val dates = dateForSendWS?.split("-")
        // Worked example: parts "2023", "7" and "12" give "2023-07-12"; the year is copied
        // unchanged and only one zero is ever added.
        var dateForWS = "${dates?.get(0)}-"
        if ((dates?.get(1) == null) || (dates.get(1).length != 2)) dateForWS += "0"
        dateForWS += "${dates?.get(1)}-"
        if ((dates?.get(2) == null) || (dates.get(2).length != 2)) dateForWS += "0"
        dateForWS += "${dates?.get(2)}"

        val registerRequest = RegisterRequest(
            documentsBase64, location, name, dateForWS, documentNumber,
            listIncidences, listMaterialEnty, language, incidenceNumber, providerNumber, documentType,
            temperature, truckPosition, driverPosition, entryNumber)

        val receivedMaterial = findReceivedMaterial(listMaterialEnty)
        // A null qualityData counts as false. The quality path runs only when at least one line is
        // both received and traceability-active.
        if(orderSelected?.qualityData == true && receivedMaterial){
            launch(Utils.getMainDispatcher()) {
                sendWithQualityCheck(registerRequest)
            }
        }else{
            entryViewModel.registerDelivery(registerRequest)
        }
    }

    /**
     * An empty list gives false.
     */
    private fun findReceivedMaterial(listMaterial: ArrayList<Line>):Boolean{
        return listMaterial.any { it.received.isNotEmpty() && it.isTraceabilityActive }
    }
}
