package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import android.text.Editable
import android.text.TextWatcher
import androidx.fragment.app.Fragment
import com.tortaro.barcelo.merchandise.databinding.FragmentDeliveryBinding
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialViewModel
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.merchandise.utils.check
import com.tortaro.barcelo.merchandise.utils.uncheck
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.runBlocking

class DeliveryFragment : Fragment(), DialogClickListenerImage {

    companion object
    lateinit var entryViewModel: EntriesViewModel
    lateinit var materialViewModel: MaterialViewModel
    var orderSelected: Order? = null
    private var deliverySelected: Albarane? = null
    lateinit var binding: FragmentDeliveryBinding
    private var checkTruck = ""
    private var checkDriver = ""
    var isOrder: Boolean = false


    private fun settingEventsListener() {

        binding.apply {
            btPhotoDelivery.setOnClickListener {
                // Skips the dialog when the fragment has no context.
                context?.let {
                    DialogUtilsMerchandise.showDialogOpenCamera(object : DialogClickListenerImage {
                        override fun positiveButtonImage(bitmap: Bitmap) {
                            // The camera bitmap is compressed before the view model receives it.
                            entryViewModel.setImage(compressedcompressActualBitmapMax(bitmap))
                        }

                        override fun negativeButtonCameraImage() {

                        }
                    }, it)
                }
            }
            toolbar.rlyPdfLink.setOnClickListener {
                // Nothing opens when there is no selected delivery or it has no url.
                deliverySelected?.let {
                  it.url?.let { it1 ->
                        startActivity(
                            Intent(
                                Intent.ACTION_VIEW,
                                Uri.parse(it1)
                            )
                        )
                    }
                }
            }
            toolbar.txtDetail.setOnClickListener {
                getDetailMaterial()
            }
            toolbar.imgDetail.setOnClickListener {
                getDetailMaterial()
            }
            btRegister.setOnClickListener {
                getListMaterialStored()
            }
            edtxtDate.setOnClickListener {
                clickDataPicker()
            }
            buttonOther.setOnClickListener {
                context?.let {
                    // Results from this dialog go to this fragment's own DialogClickListenerImage
                    // methods, not to the inline listener used for the delivery photo.
                    DialogUtilsMerchandise.showDialogOpenCamera(this@DeliveryFragment, it)
                }
            }
            // Keeps the delivery number in upper case while typing
            edtxtNumber.addTextChangedListener(object : TextWatcher {
                override fun afterTextChanged(et: Editable) {
                    // Rewriting only when the text differs stops the loop, because setText fires
                    // afterTextChanged again and the second pass finds the text already upper
                    // case.
                    if (et.toString() != et.toString().uppercase()) {
                        edtxtNumber.setText(et.toString().uppercase())
                        // setText moves the cursor to the start, so it is put back at the end to
                        // keep typing in order.
                        edtxtNumber.setSelection(edtxtNumber.length())
                    }
                }

                override fun beforeTextChanged(
                    arg0: CharSequence,
                    arg1: Int,
                    arg2: Int,
                    arg3: Int
                ) {

                }

                override fun onTextChanged(arg0: CharSequence, arg1: Int, arg2: Int, arg3: Int) {

                }
            })
            traceabilityLayout.apply {

                rbHygieneTruckUp.setOnClickListener {
                    // Each pair acts as a toggle with three states: "OK", "NO OK", or "" when
                    // neither is chosen. Tapping the selected button again clears both buttons and
                    // resets the value to "".
                    if (!rbHygieneTruckUp.isSelected) {
                        checkTruck = "OK"
                        rbHygieneTruckUp.check(true)
                        rbHygieneTruckDown.uncheck()
                    } else {
                        checkTruck = ""
                        rbHygieneTruckUp.uncheck()
                        rbHygieneTruckDown.uncheck()
                    }
                }
                rbHygieneTruckDown.setOnClickListener {
                    if (!rbHygieneTruckDown.isSelected) {
                        checkTruck = "NO OK"
                        rbHygieneTruckDown.check(false)
                        rbHygieneTruckUp.uncheck()
                    } else {
                        checkTruck = ""
                        rbHygieneTruckUp.uncheck()
                        rbHygieneTruckDown.uncheck()
                    }
                }
                // The driver pair keeps the same three states in checkDriver.
                rbHygieneDriverUp.setOnClickListener {
                    if (!rbHygieneDriverUp.isSelected) {
                        checkDriver = "OK"
                        rbHygieneDriverUp.check(true)
                        rbHygieneDriverDown.uncheck()
                    } else {
                        checkDriver = ""
                        rbHygieneDriverUp.uncheck()
                        rbHygieneDriverDown.uncheck()
                    }
                }
                rbHygieneDriverDown.setOnClickListener {
                    if (!rbHygieneDriverDown.isSelected) {
                        checkDriver = "NO OK"
                        rbHygieneDriverDown.check(false)
                        rbHygieneDriverUp.uncheck()
                    } else {
                        checkDriver = ""
                        rbHygieneDriverUp.uncheck()
                        rbHygieneDriverDown.uncheck()
                    }
                }
                etTemperatureTruck.addTextChangedListener(
                    Util.textWatcherTemperatureValidator(
                        etTemperatureTruck
                    ) {}
                )
            }
        }
    }


    private fun getDetailMaterial() {
        // Nothing happens, and the progress bar stays as it was, when no order is selected.
        orderSelected?.let {
            entryViewModel.setVisibleProgressBar(true)
            // runBlocking holds this click handler until getListMaterial returns. The progress bar
            // is switched on before that call starts.
            runBlocking {
                materialViewModel.getListMaterial(it.idOrder.toString(), isOrder)
            }
        }
    }

}
