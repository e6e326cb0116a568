/*
 * Fragment screen for counting the lost quantity of one material and attaching photos to it. It
 * reads the current material, warehouse and historic flag from the activity-scoped
 * LossesViewModel. It shows the count in either the measure unit or the order unit, converting
 * between them with the material's numerator and denominator. It writes the result back to that
 * view model when the user leaves. Photos come from the camera screen, the gallery picker or a
 * viewer activity, and each photo change goes through the view model and reloads the image list,
 * which the observer turns into a new adapter.
 */
package com.tortaro.barcelo.losses.count

import android.Manifest
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.ui.res.stringResource
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.navigation.safelyNavigate
import com.tortaro.barcelo.feature_calculator.CalculatorViewModel
import com.tortaro.barcelo.feature_calculator.components.CalculatorDialog
import com.tortaro.barcelo.interfaces.ToolbarCallBack
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.databinding.FragmentCountLossesBinding
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.persistence.lossImage.MaterialImage
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import com.tortaro.barcelo.util.DialogClickListener
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.ImageOption
import com.tortaro.barcelo.util.ToolbarState
import com.tortaro.barcelo.util.Util
import java.io.File
import java.io.FileOutputStream
import java.io.InputStream
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

class CountFragment : Fragment() {

    /**
     * Created in init(), so setListeners() and setObservables() must run after it, which
     * onCreateView() does.
     */
    lateinit var binding: FragmentCountLossesBinding
    /**
     * Copy of lossesViewModel.actualMaterial, set in init() and again in onResume(). If init()
     * fails it stays uninitialized, which is why the image observer checks isInitialized.
     */
    private lateinit var material: LossMaterial

    /**
     * Scoped to the host activity, so the material, images and flags are shared with other
     * fragments of that activity.
     */
    internal val lossesViewModel: LossesViewModel by activityViewModels()
    /**
     * When true the screen is read-only (setReadOnly) and registerCount() stores nothing.
     */
    private var isHistoric = false
    private lateinit var pictureAdapter: ImageLossAdapter

    /**
     * Formats at most three decimals. It uses the default locale's symbols, so the listeners swap
     * a comma separator for a dot.
     */
    private val decimalFormat = DecimalFormat("###.###")

    /**
     * Built with its constructor rather than a provider, so its expression lives only as long as
     * this fragment instance.
     */
    private val calculatorViewModel = CalculatorViewModel()

    /**
     * Holds the last result accepted from the calculator dialog.
     */
    private var text = ""

    /**
     * Each URI the user selects is copied and registered in order; an empty selection does
     * nothing.
     */
    private val pickMedia = registerForActivityResult(ActivityResultContracts.PickMultipleVisualMedia()) { uris ->
        uris.forEach { uri ->
            saveUriImage(uri)
        }
    }

    /**
     * The viewer activity reports RESULT_OK after the shown image, lossesViewModel.actualImage, is
     * to be removed. Any other result only reloads the list.
     */
    private val startForResult = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        if (result.resultCode != AppCompatActivity.RESULT_OK) {
            lossesViewModel.getLossImagesFromMaterial()
        } else {
            lossesViewModel.actualMaterial?.lossMaterialId?.let { lossMaterialId ->
                lossesViewModel.deleteLossImage(
                    lossMaterialId,
                    lossesViewModel.actualImage
                )
            }
            // The image is removed from storage, the device, the global photo counter, the
            // material's picture count and the adapter list, and then the list is reloaded.
            Util.deleteImagesInCurseFromDevice(lossesViewModel.actualImage.imgPath)

            UserProperties.numPhotos -= 1
            // A null material or picture count leaves the count at 0 rather than going negative
            // through null.
            lossesViewModel.actualMaterial?.numPictures = lossesViewModel.actualMaterial?.numPictures?.minus(1) ?: 0
            pictureAdapter.pictures.remove(lossesViewModel.actualImage)
            pictureAdapter.notifyDataSetChanged()
            lossesViewModel.getLossImagesFromMaterial()
        }
    }

    /**
     * Asks for the camera permission. Only when it is granted does it show the progress bar and
     * open the picture screen; the image observer hides the bar again.
     */
    val cameraLauncher =
        registerForActivityResult(
            ActivityResultContracts.RequestPermission()
        ) { granted ->
            if (granted) {
                lossesViewModel.setVisibleProgressBar(true)
                findNavController().safelyNavigate(R.id.action_countFragment_to_takePictureFragment)
            } else {
                Toast.makeText(context, context?.getText(com.tortaro.barcelo.core.R.string.message_dialog_permissions),Toast.LENGTH_SHORT).show()
            }
        }

    internal fun pickImageFromGallery() {
        pickMedia.launch(PickVisualMediaRequest())
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        init()
        setListeners()
        setObservables()
        return binding.root
    }

    private fun init() {
        // Inflated here, not from the inflater parameter, and before any lookup that could throw,
        // so binding exists even when the catch runs.
        binding = FragmentCountLossesBinding.inflate(layoutInflater)
        try {
            // The !! throws when no material is selected, and the catch below turns that into a
            // message instead of a crash.
            material = lossesViewModel.actualMaterial!!
            isHistoric = lossesViewModel.isHistoric

            binding.tvGroupCode.text = material.codeGrp
            binding.tvGroupName.text = lossesViewModel.getGroupByCode(material.codeGrp ?: "")?.name?.uppercase() ?: ""
            binding.tvLocationName.text = lossesViewModel.actualWarehouse?.name

                // Compares the string forms, so 1.0 and 1.0 count as equal and the screen shows a
                // single fixed unit with no unit choice.
                if (material.denominator.toString() == material.numerator.toString()) {
                    binding.tvMeasure.visibility = View.GONE
                    binding.tvOrder.visibility = View.GONE
                    binding.rgUnits.visibility = View.GONE
                    binding.tvUm.visibility = View.VISIBLE
                    // A non-empty order unit is preferred over the measure unit. A null umOrder
                    // falls back to the measure unit.
                    if (!material.umOrder.isNullOrEmpty()) {
                        binding.tvUm.text = material.umOrder
                        material.umSelected = material.umOrder ?: ""
                    }else{
                        binding.tvUm.text = material.umMeasure
                        material.umSelected = material.umMeasure ?: ""
                    }
                }else{
                    binding.tvMeasure.visibility = View.VISIBLE
                    binding.tvOrder.visibility = View.VISIBLE
                    binding.rgUnits.visibility = View.VISIBLE
                    binding.tvUm.visibility = View.GONE
                    binding.rbMeasure.text = material.umMeasure
                    binding.rbOrder.text = material.umOrder
                }
            binding.rvPhotosLoss.layoutManager = LinearLayoutManager(activity, RecyclerView.HORIZONTAL, false)

            // Runs last so its visibility changes override the unit layout set above.
            setReadOnly()
        } catch (e: NullPointerException) {

            // The error is shown on the focused view, or as a toast when no view holds focus.
            activity?.currentFocus?.let {
                Snackbar.make(
                    it,
                    requireContext().getString(R.string.error_opening_material),
                    Snackbar.LENGTH_SHORT
                ).show()
            } ?: Toast.makeText(requireContext(), R.string.error_opening_material, Toast.LENGTH_SHORT).show()
        }
    }

    private fun setListeners() {

        // When the order unit is chosen, the number in the field is converted from measure units
        // to order units and written back.
        binding.rbOrder.setOnCheckedChangeListener { compoundButton, value ->

            if (value) {
                var currentInput: Float
                try {
                    // Empty input and "0." both count as zero.
                    currentInput = if (binding.etQuantityLost.text.isEmpty() || binding.etQuantityLost.text.toString() == "0.") {
                        0f
                    } else {
                        binding.etQuantityLost.text.toString().toFloat()
                    }
                } catch (ex: Exception) {
                    // Parsing failed, so the numerator is used as the input value when the order
                    // button is checked, otherwise the denominator.
                    currentInput = if (binding.rbOrder.isChecked) {
                        material.numerator!!
                    } else {
                        material.denominator!!
                    }
                }

                // A missing numerator defaults to 1 and a missing denominator to 0.
                val dividerOrder = material.numerator ?: 1f
                val dividendOrder = material.denominator ?: 0f

                // Example: numerator 12, denominator 1, input 24 gives 24 / (12 / 1) = 2.
                val result = converterToUnitOrder(dividerOrder, dividendOrder, currentInput)

                val strResult = decimalFormat.format(result)
                binding.etQuantityLost.setText(strResult.replace(",", "."))
            }
        }

        // The reverse of the order listener: the field is converted from order units back to
        // measure units.
        binding.rbMeasure.setOnCheckedChangeListener { compoundButton, value ->
            if (value) {
                var currentInput: Float
                try {
                    currentInput = if (binding.etQuantityLost.text.isEmpty() || binding.etQuantityLost.text.toString() == "0.") {
                        0f
                    } else {
                        binding.etQuantityLost.text.toString().toFloat()
                    }
                } catch (ex: Exception) {
                    currentInput = if (binding.rbMeasure.isChecked) {
                        material.numerator!!
                    } else {
                        material.denominator!!
                    }
                }

                val dividerBase = material.numerator ?: 1f
                val dividendBase = material.denominator ?: 0f

                // Example: numerator 12, denominator 1, input 2 gives 2 * 12 = 24.
                val result = converterToUnitBase(dividerBase, dividendBase, currentInput)

                val strResult = decimalFormat.format(result)
                binding.etQuantityLost.setText(strResult.replace(",", "."))
            }
        }

        binding.ivCalculator.setOnClickListener {
            addCvCalcDialog()
        }

        binding.btnAddPhoto.setOnClickListener {
            DialogUtilsMerchandise.showDialogOpenCamera(object : DialogClickListenerImage {

                override fun clickContinueButton(dialog: DialogInterface, option: ImageOption) {
                    Utils.showKeyboard(requireContext(), binding.root, false)
                    when (option) {
                        ImageOption.TAKE -> cameraLauncher.launch(Manifest.permission.CAMERA)
                        ImageOption.GALLERY -> pickImageFromGallery()
                    }
                    // Reloads the image list right after the camera or picker is launched, before
                    // its result arrives.
                    lossesViewModel.getLossImagesFromMaterial()
                    dialog.dismiss()
                }

                override fun clickCancelButton(dialog: DialogInterface) {
                    dialog.dismiss()
                }
            }, requireContext())
        }

        binding.etQuantityLost.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {
            }

            // Keeps at most 9 integer digits and 3 decimals, split at the first dot with later
            // dots dropped. For example, 1234567890.12345 becomes 123456789.123.
            override fun afterTextChanged(p0: Editable?) {
                if (p0 != null) {
                    val strWithCommas = p0.toString()
                    val num = strWithCommas.split(".", limit = 2)
                    // Only the integer part is passed through Util.cleanStringDigitsOnly.
                    var integers = Util.cleanStringDigitsOnly(num[0])
                    // Integer part is limited to 9 digits
                    if (integers.length >= 9) {
                        integers = integers.substring(0, 9)
                    }

                    if (num.size > 1) {
                        integers += "."

                        var decimals = num[1].replace(".", "")

                        decimals = if (decimals.length > 3) {
                            decimals.subSequence(0, 3).toString()
                        } else {
                            decimals
                        }

                        integers += decimals
                    }

                    // setText fires this watcher again. Writing only when the text changed means
                    // the second pass finds the text already trimmed and stops.
                    if (p0.toString() != integers) {
                        binding.etQuantityLost.setText(integers)
                        binding.etQuantityLost.setSelection(binding.etQuantityLost.text.length) // Mueve el cursor al final del texto
                    }
                }
            }


            override fun onTextChanged(charSequence: CharSequence?, i: Int, i1: Int, i2: Int) {

            }
        })
    }

    private fun setObservables() {
        // Shows or hides the loading overlay to match the view model's flag.
        lossesViewModel.loadingVisibility.observe(viewLifecycleOwner) {
            if (it) {
                binding.loadingViewReg.visibility = View.VISIBLE
            } else {
                binding.loadingViewReg.visibility = View.GONE
            }
        }

        // Each emission builds a new adapter and syncs the material's picture count with it.
        lossesViewModel.materialImageList.observe(viewLifecycleOwner) {
            setPictureAdapter(it)
            if (::material.isInitialized) {
                material.numPictures = pictureAdapter.pictures.size
            }
            lossesViewModel.setVisibleProgressBar(false)
        }
    }

    override fun onResume() {
        super.onResume()
        // With no material selected there is nothing to count, so the screen is closed.
        if (lossesViewModel.actualMaterial == null) {
            findNavController().navigateUp()
        } else {
            material = lossesViewModel.actualMaterial!!
            setInfo()

            // Utils.disableBackButton is applied to the root view so that leaving goes through the
            // toolbar's custom back function.
            Utils.disableBackButton(binding.root)

            if (!isHistoric) {
                Utils.showKeyboard(requireContext(), binding.root, true)
                binding.etQuantityLost.requestFocus()
            }

            (requireContext() as? ToolbarCallBack)?.updateToolbarState(
                ToolbarState(requireContext().getString(R.string.page_losses), listOf(MenuEnum.BACK))
            )

            (requireContext() as? ToolbarCallBack)?.setCustomBackFunction {
                // With a valid count it goes straight back. Otherwise the user must confirm
                // leaving without a count.
                if (isValidCount())
                    findNavController().navigateUp()
                else {
                    val clickListener = object : DialogClickListener {
                        override fun clickPositiveButton(dialog: DialogInterface, param: Any?) {
                            findNavController().navigateUp()
                            dialog.dismiss()
                        }

                        override fun clickNegativeButton(dialog: DialogInterface) {
                            dialog.dismiss()
                        }
                    }

                    DialogUtilsMerchandise.showDialogConfirmation(
                        clickListener,
                        requireContext().getString(R.string.dialog_msg_invalid_count),
                        requireContext(),
                        null,
                        requireContext().getString(R.string.dialog_no_count),
                        requireContext().getString(R.string.label_return)
                    )
                }
                // Runs right after either branch, before any answer to the dialog, so the material
                // is saved each time back is pressed.
                registerCount()
            }
            // Loads the images, which rebuilds the adapter through the observer.
            lossesViewModel.getLossImagesFromMaterial()
        }
    }

    /**
     * Writes the chosen unit and the raw field text, commas turned to dots and even when empty, to
     * the view model's material. This keeps them when the fragment is stopped, for example while
     * the camera screen is open.
     */
    override fun onStop() {
        super.onStop()
        try {
            val quantity = binding.etQuantityLost.text.toString()
            val quantityFormat = quantity.replace(",", ".")
            lossesViewModel.actualMaterial?.umSelected = if (binding.rbOrder.isChecked) {
                material.umOrder ?: ""
            } else {
                material.umMeasure ?: ""
            }
            lossesViewModel.actualMaterial?.quantityCounted = quantityFormat
        } catch (e: NumberFormatException) {
            e.message?.let { Log.e(TAG, it) }
        }
    }
    /**
     * Restores the unit choice and the stored count into the views.
     */
    private fun setInfo() {
        binding.tvMaterialName.text = material.name
        binding.tvMaterialCode.text = material.code

        // Setting the radio buttons fires their listeners, which rewrite the quantity field. The
        // stored count is written afterwards, so it replaces that converted value.
        if (material.umSelected == material.umMeasure) {
            binding.rbOrder.isChecked = false
            binding.rbMeasure.isChecked = true
        } else {
            binding.rbOrder.isChecked = true
            binding.rbMeasure.isChecked = false
        }

        if (material.quantityCounted.isNotEmpty()) {
            // Only a positive number is shown. "0" or text that does not parse leaves the field
            // empty, and toPlainString keeps a value such as 1E+3 as 1000.
            val counted = material.quantityCounted.toBigDecimalOrNull()
            if (counted != null && counted > BigDecimal.ZERO) {
                binding.etQuantityLost.setText(counted.toPlainString())
            } else {
                binding.etQuantityLost.setText("")
            }
        } else {
            binding.etQuantityLost.setText("")
        }

        // Shows the conversion, for example numerator 12.0 and measure unit as "12.0 <unit>", and
        // the denominator with the order unit in parentheses.
        binding.tvMeasure.text = "${material.numerator} ${material.umMeasure}"
        binding.tvOrder.text = "(${material.denominator}${material.umOrder})"
    }



    /**
     * Copies the chosen unit, count and picture count into the material and hands it to the view
     * model. An invalid or empty count is saved as "0" with 0 pictures.
     */
    private fun registerCount() {
        if (!isHistoric) {
            material.umSelected = if (binding.rbOrder.isChecked) {
                material.umOrder ?: ""
            } else {
                material.umMeasure ?: ""
            }

            try {
                if (isValidCount()) {
                    material.quantityCounted = getCurrentCount()
                    material.numPictures = pictureAdapter.pictures.size
                } else { // conteo vacio
                    material.quantityCounted = "0"
                    material.numPictures = 0
                }
            } catch (ex: NumberFormatException) {
                material.quantityCounted = "0"
                material.numPictures = 0
            }

            lossesViewModel.setActualMaterial(material)
            lossesViewModel.lossCountChange(material)
        }
    }

    /**
     * An empty or blank field is never valid. Otherwise the view model decides using the count and
     * the number of pictures.
     */
    private fun isValidCount(): Boolean {
        return if (!binding.etQuantityLost.text.isNullOrEmpty() &&
            !binding.etQuantityLost.text!!.isBlank()
        ) {
            lossesViewModel.validCount(
                getCurrentCount(),
                pictureAdapter.pictures.size
            )
        } else {
            false
        }
    }

    /**
     * Returns the field text with commas as dots, or "0" when it is blank or cannot be read.
     */
    private fun getCurrentCount(): String {
        return try {
            binding.etQuantityLost.let {
                if (it.text.isEmpty()
                    || it.text.isBlank()) {
                    "0"
                } else {
                    binding.etQuantityLost.text.toString().replace(",", ".")
                }
            }
        } catch (ex: Exception) { "0" }
    }

    /**
     * Replaces the adapter on every call. The list is copied into a mutable list so the viewer
     * result handler can remove an image from it.
     */
    private fun setPictureAdapter(pictures: List<MaterialImage>) {
        pictureAdapter = ImageLossAdapter(
            requireContext(),
            pictures.toMutableList(),
            lossesViewModel
        ) { image: MaterialImage, adapterPosition: Int ->
            image.let {
                // Util.saveImage is called with the image path before the viewer opens.
                Util.saveImage(requireContext(), it.imgPath)
            }
            // The viewer gets the tapped position and whether it must stay read-only.
            val intent = Intent(requireContext(), ViewerLossImageActivity::class.java)
                .apply {
                    putExtra("POSITION_KEY", adapterPosition)
                    putExtra("IS_HISTORIC", isHistoric)
                }
            startForResult.launch(intent)
        }
        binding.rvPhotosLoss.adapter = pictureAdapter
        pictureAdapter.notifyDataSetChanged()
    }

    /**
     * Divides the input by numerator/denominator and rounds to 3 decimals, half-even. A zero
     * denominator makes the ratio infinite, so the result is 0.
     */
    private fun converterToUnitOrder(baseDivider: Float, baseDividend: Float, valueInput: Float): Float {
        val inputBase = valueInput / (baseDivider / baseDividend)
        val result: Float
        result = try {
            // BigDecimal throws NumberFormatException for NaN or infinite doubles, which the catch
            // turns into 0.
            BigDecimal(inputBase.toDouble()).setScale(3, RoundingMode.HALF_EVEN).toFloat()
        } catch (e: NumberFormatException) {
            0f
        }
        return result
    }

    /**
     * Multiplies the input by numerator/denominator and rounds to 3 decimals. With a zero
     * denominator the product is infinite or NaN, so the catch returns 0.
     */
    private fun converterToUnitBase(baseDivider: Float, baseDividend: Float, valueInput: Float): Float {
        val inputConverted = valueInput * getMeasureUnitary(baseDivider, baseDividend)
        val result: Float
        result = try {
            BigDecimal(inputConverted.toDouble()).setScale(3, RoundingMode.HALF_EVEN).toFloat()
        } catch (e: NumberFormatException) {
            0f
        }
        return result
    }

    private fun getMeasureUnitary(baseDivider: Float, baseDividend: Float): Float {
        return baseDivider / baseDividend
    }

    /**
     * Copies a picked image into the cache directory and registers the copy. The name is reduced
     * to its last path part, and blank, "." or ".." fall back to tempImage.jpg.
     */
    private fun saveUriImage(selectedImage: Uri?) {
        if (selectedImage != null) {
            // Obtener el nombre del archivo del URI
            val fileName = Util.getFileName(selectedImage, requireContext())
                ?.let { File(it).name }
                ?.takeIf { it.isNotBlank() && it != "." && it != ".." }
                ?: "tempImage.jpg"
            // If the stream cannot be opened, nothing is copied. Unless a file of that name
            // already exists, saveImage then only logs.
            val inputStream: InputStream? = context?.contentResolver?.openInputStream(selectedImage)

            // Crear el archivo de imagen en el directorio de caché
            val imgFile = File(context?.cacheDir, fileName)
            // FileOutputStream replaces any cached file with the same name, and use closes both
            // streams.
            inputStream?.use { input ->
                FileOutputStream(imgFile).use { output ->
                    input.copyTo(output)
                }
            }
            saveImage(imgFile, imgFile.absolutePath)
        }
    }

    /**
     * Only a readable file is added to the material's images; otherwise the path is logged.
     */
    private fun saveImage(imgFile: File, path: String) {
        if (imgFile.canRead()) {
            lossesViewModel.insertLossImage(path, false)
        } else {
            Log.e(TAG, "Image $path not readable")
        }
    }

    /**
     * Clears the expression and shows the calculator inside the Compose view. Every way out
     * empties that view to close the dialog.
     */
    private fun addCvCalcDialog() {
        calculatorViewModel.expression.value = ""
        binding.cvCalcDialog.setContent {
            CalculatorDialog(
                primaryButtonText = stringResource(com.tortaro.barcelo.losses.R.string.calc_dialog_ok),
                secondaryButtonText = stringResource(com.tortaro.barcelo.losses.R.string.calc_dialog_cancel),
                onClickPrimary = {
                    text = calculatorViewModel.accept()
                    binding.etQuantityLost.setText(text)
                    binding.cvCalcDialog.setContent {  }
                },
                onClickSecondary = {
                    binding.cvCalcDialog.setContent {  }
                },
                onDismissRequest = {
                    binding.cvCalcDialog.setContent {  }
                },
                viewModel = calculatorViewModel
            )
        }
    }

    /**
     * A historic count cannot be edited. INVISIBLE keeps the layout space of the photo button and
     * the calculator container while hiding them.
     */
    private fun setReadOnly() {
        binding.etQuantityLost.isEnabled =
            !isHistoric

        val visibility = if (isHistoric) {
            binding.tvMeasure.visibility = View.GONE
            binding.tvOrder.visibility = View.GONE
            View.INVISIBLE
        } else {
            View.VISIBLE
        }

        binding.btnAddPhoto.visibility = visibility
        (binding.ivCalculator.parent as View).visibility = visibility
    }

    companion object {
        private const val TAG = "CountFragmentLosses"
    }
}
