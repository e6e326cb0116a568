package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.net.Uri
import android.view.KeyEvent
import android.view.View
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.FragmentDeliveryBinding
import com.tortaro.barcelo.merchandise.entries.delivery.adapter.DeliveryPicturesAdapter
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.merchandise.utils.uncheck
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.order.OrderInCurse
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.runBlocking
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

class DeliveryFragment : Fragment(), DialogClickListenerImage {

    companion object

    private lateinit var binding: FragmentDeliveryBinding
    private var dateForSendWS: String? = null
    private var deliverySelected: Albarane? = null
    private lateinit var entryViewModel: EntriesViewModel
    private var infoInCurseTemp: OrderInCurse? = null
    private var orderSelected: Order? = null
    private var pictureAdapter: DeliveryPicturesAdapter? = null
    private var registerOrderSuccess: Boolean = false
    private var warehouseCode: String? = null
    private var deliveryPage: Int = 0

    private fun clearTraceabilityButtons() {
        binding.traceabilityLayout.root.invalidate()
        binding.traceabilityLayout.etTemperatureTruck.setText("")
        binding.traceabilityLayout.rbHygieneTruckDown.uncheck()
        binding.traceabilityLayout.rbHygieneTruckUp.uncheck()
        binding.traceabilityLayout.rbHygieneDriverDown.uncheck()
        binding.traceabilityLayout.rbHygieneDriverUp.uncheck()
    }


    private fun validateFormatDate(dateStr: String): Boolean {
        return try {
            // SimpleDateFormat is lenient by default, so an out-of-range month or day rolls over
            // instead of failing. Text after the day is ignored. Empty or non-matching input
            // throws ParseException and returns false. A new instance is built per call because
            // SimpleDateFormat is not thread-safe.
            val sdf = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault())
            sdf.parse(dateStr) != null
        } catch (e: ParseException) {
            false
        }
    }

    private fun defaultValuesDisplay() {
        binding.edtxtDate.text.clear()
        binding.edtxtNumber.text.clear()
        binding.edtxtComment.text.clear()
        binding.traceabilityLayout.etTemperatureTruck.setText("")
        clearTraceabilityButtons()
    }

    /**
     * This function saves the delivery data of the selected order as the
     * order in course, as it is sent to the WS
     *
     */
    private fun validateDeliveryStore() {
        // runBlocking blocks the calling thread until the view-model calls finish.
        orderSelected?.let { order ->
            runBlocking {
                val numberDeliveryNote: String = binding.edtxtNumber.text.toString()
                val dateSelected: String = binding.edtxtDate.text.toString()
                val dateForSendWS: String? = this@DeliveryFragment.dateForSendWS
                val receptor: String = UserProperties.userDisplay
                val comment: String = binding.edtxtComment.text.toString()
                val temperature =
                    Util.correctDecimalFormat(binding.traceabilityLayout.etTemperatureTruck.text.toString())
                val traceabilityTruck = getStatusTraceability(
                    binding.traceabilityLayout.rbHygieneTruckUp,
                    binding.traceabilityLayout.rbHygieneTruckDown
                )
                val traceabilityDriver = getStatusTraceability(
                    binding.traceabilityLayout.rbHygieneDriverUp,
                    binding.traceabilityLayout.rbHygieneDriverDown
                )
                // Set before the idOrder check, so the receptor is stored even when the order has
                // no id.
                UserProperties.receptorDelivery = receptor
                val orderId = order.idOrder
                orderId?.let {
                    var orderInCurseTemp: OrderInCurse? = null
                    // A selected delivery note takes precedence over earlier in-course data. Its
                    // note number and URL replace the typed number, and no image count is stored.
                    if (deliverySelected != null) {
                        orderInCurseTemp = OrderInCurse(
                            idOrder = it,
                            comment = comment,
                            dateForSendWS = dateForSendWS,
                            dateSelected = dateSelected,
                            normalizedId = deliverySelected!!.order,
                            deliveryNoteNumber = deliverySelected!!.reference,
                            url = deliverySelected!!.url,
                            receptor = receptor,
                            isFromDeliverySelected = true,
                            temperature = temperature,
                            bromatologicHygieneTruck = traceabilityTruck,
                            bromatologicHygieneStaff = traceabilityDriver,
                            warehouseSelected = warehouseCode ?: ""
                        )
                    } else if (infoInCurseTemp != null) {
                        orderInCurseTemp = OrderInCurse(
                            idOrder = it,
                            comment = comment,
                            dateForSendWS = dateForSendWS,
                            dateSelected = dateSelected,
                            normalizedId = it,
                            deliveryNoteNumber = numberDeliveryNote,
                            url = infoInCurseTemp!!.url,
                            receptor = receptor,
                            isFromDeliverySelected = infoInCurseTemp!!.isFromDeliverySelected,
                            temperature = temperature,
                            bromatologicHygieneTruck = traceabilityTruck,
                            bromatologicHygieneStaff = traceabilityDriver,
                            warehouseSelected = warehouseCode ?: "",
                            numberImages = UserProperties.numPhotos
                        )
                        // Only the two branches without a selected delivery note update
                        // UserProperties.orderId.
                        UserProperties.orderId = it
                    } else {
                        orderInCurseTemp = OrderInCurse(
                            idOrder = it,
                            comment = comment,
                            dateForSendWS = dateForSendWS,
                            dateSelected = dateSelected,
                            normalizedId = it,
                            deliveryNoteNumber = numberDeliveryNote,
                            url = "",
                            receptor = receptor,
                            isFromDeliverySelected = false,
                            temperature = temperature,
                            bromatologicHygieneTruck = traceabilityTruck,
                            bromatologicHygieneStaff = traceabilityDriver,
                            warehouseSelected = warehouseCode ?: "",
                            numberImages = UserProperties.numPhotos
                        )
                        UserProperties.orderId = it
                    }

                    // The stored record for this order is always deleted first. After a successful
                    // registration it is not written again, so nothing stays in course for the
                    // order.
                    entryViewModel.deleteOrderInCurse(it)
                    if (!registerOrderSuccess) {
                        infoInCurseTemp = orderInCurseTemp
                        entryViewModel.setOrderInCurse(orderInCurseTemp)
                    }
                }
            }
        }
    }

    /**
     * This fun display view for read PDF in device when order has PDF
     *
     */
    private fun checkDisplayPdfLink() {
        // With no delivery note selected, the PDF link and the number field keep their current
        // state.
        deliverySelected?.let {
            if (it.url.isNotEmpty()) {
                binding.toolbar.rlyPdfLink.visibility = View.VISIBLE
                binding.toolbar.txtvNumberDeliveryPdf.text = it.reference
                // The number comes from the PDF's delivery note, so it is locked against edits.
                // The else branch does not re-enable it.
                binding.edtxtNumber.isEnabled = false
            } else {
                binding.toolbar.rlyPdfLink.visibility = View.GONE
            }
        }
    }

    private fun disableBackButton(view: View) {
        view.apply {
            // The key listener only receives events while the view has focus, so it must be
            // focusable in touch mode and request focus.
            this.isFocusableInTouchMode = true
            this.requestFocus()
            // Returning true consumes only the back key's ACTION_DOWN; every other key and action
            // passes through.
            this.setOnKeyListener { _, keyCode, event ->
                event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_BACK
            }
        }
    }

    /**
     * This fun deletes the image with the given path from the order; a pending
     * image is also removed from the adapter, otherwise an image from the
     * scanner is deleted from the device
     *
     * @param pathImage path of the image
     * @param position position in the adapter, negative when not pending
     */
    private fun deleteImagePath(pathImage: String, position: Int) {
        runBlocking {
            entryViewModel.apply {
                deleteImageWithPath(pathImage, orderSelected?.idOrder ?: "")

                // A non-negative position marks a pending image held by the adapter. Otherwise
                // only files whose path contains "smart_scanner" are removed from the device. The
                // record is deleted in both cases, and with an empty order id when no order is
                // selected.
                if (position >= 0) {
                    pictureAdapter?.removePending(position)
                    pictureAdapter?.notifyDataSetChanged()
                } else {
                    if (pathImage.contains("smart_scanner")) {
                        Util.deleteFromDevice(pathImage)
                    } else {
                        Timber.i("Image is not from delivery")
                    }
                }
            }
        }
    }

    /**
     * This function copies the image of the uri to the cache and saves it
     *
     * @param selectedImage
     */
    private fun saveUriImage(selectedImage: Uri?, resultCode: Int) {
        selectedImage?.let {
            try {
                // Post-increment, so the first picture gets suffix _0 and the next _1. The counter
                // advances even if the copy fails. Names repeat after the fragment is recreated,
                // overwriting cache files with the same name.
                val filename: String =
                    getString(R.string.photo_albaran) + "_" + (deliveryPage++) + ".jpg"
                val imagestream = context?.contentResolver?.openInputStream(selectedImage)
                val file = File(context?.cacheDir, filename)

                // If the stream cannot be opened, no file is created, and saveImage then only logs
                // that it can't read it.
                imagestream?.use { input ->
                    FileOutputStream(file).use { output ->
                        input.copyTo(output)
                    }
                }

                val imgFile = file
                val imageFilePath = file.absolutePath
                // 1001 is the result code of a picture taken with the app's camera
                saveImage(imgFile, imageFilePath, resultCode == 1001)
            } catch (exception: Exception) {
                // Any failure in opening, copying or saving the image ends here with a short
                // message.
                Snackbar.make(
                    binding.root,
                    getString(R.string.error_saving_picture),
                    Snackbar.LENGTH_SHORT
                ).show()
            }
        }
    }

    /***
     * Save  images depending on isImageTakeFromApp
     * @param imgFile file to be saved
     * @param imageFilePath path of image
     * @param isImageTakeFromApp true is takes image from camera screen , other from file system
     */
    private fun saveImage(
        imgFile: File,
        imageFilePath: String,
        isImageTakeFromApp: Boolean
    ) {
        if (imgFile.canRead()) {
            // Blocks the calling thread until the image is saved.
            runBlocking { saveImageCoroutine(imageFilePath, this@DeliveryFragment, isImageTakeFromApp) }
        } else {
            Timber.e("file can't read")
        }
    }


}
