package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Environment
import android.provider.MediaStore
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController
import com.google.android.material.button.MaterialButton
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.databinding.FragmentDeliveryBinding
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialViewModel
import com.tortaro.barcelo.merchandise.entries.viewmodel.EntriesViewModel
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import com.tortaro.barcelo.persistence.material.LineMaterial
import com.tortaro.barcelo.persistence.register.DocumentEncoded
import com.tortaro.barcelo.persistence.register.Line
import com.tortaro.barcelo.persistence.register.RegisterRequest
import com.tortaro.barcelo.persistence.register.TraceabilityLine
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.Util
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.Semaphore
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import timber.log.Timber

class DeliveryFragment : Fragment(), DialogClickListenerImage {

    companion object

    lateinit var materialViewModel: MaterialViewModel
    lateinit var entryViewModel: EntriesViewModel
    lateinit var binding: FragmentDeliveryBinding

    var dateForSendWS: String? = null
    var orderSelected: Order? = null
    private var mCurrentPhotoPath: String? = null
    private var photoFile: File? = null
    var listDocumentImagePath: MutableList<DocumentScan> = arrayListOf()
    var intentValue: Int = 1001
    private lateinit var startForResult: ActivityResultLauncher<Intent>
    private val semaphore = Semaphore(0)

    private fun goToR4CocView(registerRequest: RegisterRequest, listDocumentImagePath: List<DocumentScan>, receiver: String) {
        // The request, images and receiver are stored before navigating so the destination can
        // read them.
        getNavigateToR4CocViewModel().setRequest(registerRequest)
        getNavigateToR4CocViewModel().setListDocumentImage(listDocumentImagePath)
        getNavigateToR4CocViewModel().setReceiver(receiver)

        findNavController().safelyNavigate(
            R.id.action_deliveryFragment_to_r4CocFragment
        )
    }

    /**
     * Returns true when at least one image has empty content, so true means the set is unusable.
     * An empty list gives false.
     */
    private fun validateImages(images: ArrayList<DocumentEncoded>): Boolean {
        for (items in images) {
            if (items.content.isEmpty()) {
                return true
            }
        }
        return false
    }

    /**
     * Returns "" when neither button is selected.
     */
    private fun getStatusTraceability(mbUp: MaterialButton, mbDown: MaterialButton): String {
        return when {
            mbUp.isSelected -> {
                "OK"
            }
            mbDown.isSelected -> {
                "NO OK"
            }
            else -> {
                ""
            }
        }
    }

    private fun dispatchTakePictureIntent() {
        context?.let { ctx ->
            Intent(MediaStore.ACTION_IMAGE_CAPTURE).also { takePictureIntent ->
                // Ensure that there's a camera activity to handle the intent
                takePictureIntent.resolveActivity(ctx.packageManager)?.also {
                    // Create the File where the photo should go
                    photoFile = try {
                        createImageFile(ctx)
                    } catch (ex: IOException) {
                        // Error occurred while creating the File
                        null
                    }
                    // Continue only if the File was successfully created
                    photoFile?.also {
                        // The authority must match a FileProvider declared for this app, or
                        // getUriForFile throws.
                        val photoURI: Uri = FileProvider.getUriForFile(
                            ctx,
                            "com.tortaro.barcelo.fileprovider",
                            it
                        )
                        takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                        // Set to 0 just before the camera launch. Its starting value is 1001.
                        intentValue = 0
                        startForResult.launch(takePictureIntent)
                    }
                }
            }
        }
    }

    @Throws(IOException::class)
    private fun createImageFile(context: Context): File {
        // Create an image file name
        val timeStamp: String =
            SimpleDateFormat("yyyyMMdd_HHmmss").format(Date())
        // getExternalFilesDir returns null when shared storage is unavailable, and !! then throws.
        val storageDir: File = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES)!!
        // createTempFile inserts a unique part between prefix and suffix, so two photos taken in
        // the same second do not collide.
        return File.createTempFile(
            "JPEG_${timeStamp}_",
            ".jpg",
            storageDir
        ).apply {
            mCurrentPhotoPath = absolutePath
        }
    }

    /**
     * Permits start at zero, so the acquire below blocks until the background job has added every
     * material's lines and called release once.
     */
    private suspend fun getListMaterialManaged(orderId: String): ArrayList<Line> {
        val listLines = arrayListOf<Line>()
        Jobs.JobFactory.get().launch {
            materialViewModel.getListMaterialManaged(orderId).forEach { material ->
                runBlocking {
                    addMaterialLines(material, listLines)
                }
            }
            semaphore.release()
        }

        // Wait until the background job has filled the list
        withContext(Utils.getDispatcher()) {
            semaphore.acquire()
        }
        return listLines
    }

    /**
     * Returns null rather than an empty list when the material has no traceability entries.
     */
    private fun getTraceability(material: LineMaterial): List<TraceabilityLine>? {
        if (material.traceabilityDelivery.traceability.isNotEmpty()) {
            return arrayListOf<TraceabilityLine>().apply {
                material.traceabilityDelivery.traceability.forEach {
                    // replace coma by point on number
                    val quantity =
                        it.quantity?.replace(",", ".")
                    // Temperature comes from the material and is shared by all of its lines.
                    this.add(
                        TraceabilityLine(
                            quantity,
                            it.color,
                            it.expiration,
                            it.lot,
                            it.observations,
                            it.smell,
                            material.temperature,
                            it.texture,
                            it.unit
                        )
                    )
                }
            }
        }
        return null
    }

    /**
     * Checks run in this order and only the first failing one shows its dialog. Any exception
     * shows the generic error, and the method then returns false.
     */
    private fun validateFields(
        date: String,
        deliveryId: String,
        receptor: String,
        comments: String,
        isImageDeliveryNote: Boolean,
        emptyImage: Boolean
    ): Boolean {

        try {
            return when {
                date.isEmpty() -> {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        null,
                        resources.getString(
                            R.string.select_electronic_albaran_data
                        ),
                        Util.context
                    )
                    false
                }
                deliveryId.isEmpty() -> {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        null,
                        resources.getString(
                            R.string.select_electronic_albaran_number
                        ),
                        Util.context
                    )
                    false
                }
                receptor.isEmpty() -> {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        null,
                        resources.getString(
                            R.string.select_electronic_albaran_receiver
                        ),
                        Util.context
                    )
                    false
                }
                // Comments of up to 1000 characters pass.
                comments.length > 1000 -> {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        null,
                        resources.getString(
                            R.string.max_character_comments
                        ),
                        Util.context
                    )
                    false
                }
                !isImageDeliveryNote -> {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        null,
                        resources.getString(
                            R.string.info_dialog_photo_delivery_note
                        ),
                        Util.context
                    )
                    false
                }
                // emptyImage is expected to be true when some image has no content, matching
                // validateImages.
                emptyImage -> {
                    DialogUtilsMerchandise.showInfoDialogOption(
                        null,
                        resources.getString(
                            R.string.info_dialog_empty_image
                        ),
                        Util.context
                    )
                    false
                }
                else -> {
                    true
                }
            }
        } catch (e: Exception) {
            DialogUtilsMerchandise.showInfoDialogOption(
                null,
                resources.getString(R.string.label_error_unknow),
                Util.context
            )
        }
        return false
    }


    /**
     * Drops images whose file reads back as zero bytes. Each deletion blocks the calling thread
     * until it finishes.
     */
    private fun deleteEmptyImages() {
        entryViewModel.imgListPath.value?.let { listImages ->
            for (image in listImages) {
                val bytesImg = Util.getFileToByte(image.path)
                if (bytesImg.isEmpty()) {
                    deleteEmptyImage(image.path)
                }
            }
        }
    }

    private fun deleteEmptyImage(path: String) {
        runBlocking {
            // With no selected order the delete is made with an empty order id.
            entryViewModel.deleteImageWithPath(path, orderSelected?.idOrder ?: "")
        }
    }

    /**
     * Several images are named "<idOrder>_1.jpg", "<idOrder>_2.jpg" and so on. A single image is
     * named "<idOrder>_.jpg". A null image list gives an empty result.
     */
    private fun getListImageBase64(): ArrayList<DocumentEncoded> {
        val results = arrayListOf<DocumentEncoded>()
        entryViewModel.imgListPath.value?.let { listImages ->
            for ((key,image) in listImages.withIndex()) {
                val itemPosition = key + 1
                val nameImage = if (listImages.size > 1) {
                    orderSelected?.idOrder + "_" + itemPosition + ".jpg"
                } else {
                    orderSelected?.idOrder + "_" + ".jpg"
                }
                val bytesImg = Util.getFileToByte(image.path)
                results.add(
                    DocumentEncoded(
                        bytesImg,
                        nameImage,
                        image.isImageTakeFromApp
                    )
                )
            }
            return results
        }

        return arrayListOf()
    }

    private fun clickDataPicker(){
        val mCurrentYear: Int
        val mCurrentMonth: Int
        val mCurrentDay: Int
        val c = Calendar.getInstance()

        mCurrentYear = c[Calendar.YEAR]
        mCurrentMonth = c[Calendar.MONTH]
        mCurrentDay = c[Calendar.DAY_OF_MONTH]

        val dialogDate = context?.let { ctx ->
            //set current lang
            val locale = Locale(UserProperties.locale.lowercase(Locale.ROOT), UserProperties.locale)
            // This changes the process-wide default before the dialog is built, so the picker
            // shows in the user's language.
            Locale.setDefault(locale)
            DatePickerDialog(
                ctx, R.style.DialogTheme, { _, selectedYear, selectedMonth, selectedDay ->
                    val monthW = selectedMonth + 1
                    // No zero padding is applied. Month 3, day 5 gives "<year>-3-5".
                    dateForSendWS = "$selectedYear-$monthW-$selectedDay"

                    val dateStored = "$selectedDay ${Util.getMonth(monthW)} $selectedYear"

                    binding.edtxtDate.setText(dateStored)
                }, mCurrentYear, mCurrentMonth, mCurrentDay
            )
        }

        dialogDate?.show()
    }

    private fun displayInfoDeliveryReturned(albaranInfo: Albarane) {
        val isValidDate = validateFormatDate(albaranInfo.date)
        if (isValidDate) {
            // Index 0 is the year, 1 the month and 2 the day. Any padding sent by the backend is
            // kept in dateForSendWS.
            val splitAlbDate = albaranInfo.date.split("-")
            // backend return date yyyy-MM-dd
            val month = Util.getMonth(splitAlbDate[1].toInt())
            dateForSendWS = "${splitAlbDate[0]}-${splitAlbDate[1]}-${splitAlbDate[2]}"
            val dateStored =
                Util.getDateStoredLocalized(dateForSendWS, month ?: "")
            binding.edtxtDate.setText(dateStored)
        } else {
            Timber.v("Date with format date different to: yyyy-MM-dd")
        }
        binding.edtxtNumber.setText(albaranInfo.reference)
        // The number comes from the returned note, so it is locked against editing.
        binding.edtxtNumber.isEnabled = false
        binding.edtxtComment.setText("")
        binding.traceabilityLayout.etTemperatureTruck.setText("")

        clearTraceabilityButtons()
    }

}
