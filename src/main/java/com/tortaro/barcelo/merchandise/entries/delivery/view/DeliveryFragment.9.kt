package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.app.Activity
import android.content.DialogInterface
import android.view.View
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.PickVisualMediaRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.Fragment
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.documentscanner.GmsDocumentScanningResult
import com.tortaro.barcelo.merchandise.databinding.FragmentDeliveryBinding
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.ImageOption

class DeliveryFragment : Fragment(), DialogClickListenerImage {

    private lateinit var binding: FragmentDeliveryBinding
    private lateinit var scannerLauncher: ActivityResultLauncher<IntentSenderRequest>
    /**
     * Passed to saveUriImage when a gallery pick returns, so the gallery branch must set it before
     * launching the picker.
     */
    private var intentValue: Int = 1001

    private val pickMedia =
        registerForActivityResult(ActivityResultContracts.PickVisualMedia()) { uri ->
            uri?.let { saveUriImage(it, intentValue) }
        }

    private val cameraPhotoLauncher =
        registerForActivityResult(ActivityResultContracts.RequestPermission()) {}

    override fun clickCancelButton(dialog: DialogInterface) {
        dialog.dismiss()
    }

    override fun clickContinueButton(dialog: DialogInterface, option: ImageOption) {
        when (option) {
            ImageOption.TAKE -> {
                cameraPhotoLauncher.launch(android.Manifest.permission.CAMERA)
            }
            ImageOption.GALLERY -> {
                validateDeliveryStore()
                intentValue = 1000
                pickImageFromGallery()
            }
            else -> {
                Snackbar.make(binding.root, "Option Invalid", Snackbar.LENGTH_SHORT).show()
            }
        }
    }

    private fun hideDetails() {
        binding.toolbar.txtDetail.visibility = View.GONE
        binding.toolbar.imgDetail.visibility = View.GONE
    }

    fun pickImageFromGallery() = pickMedia.launch(
        PickVisualMediaRequest(ActivityResultContracts.PickVisualMedia.ImageOnly)
    )

    /**
     * registerForActivityResult must run before the fragment reaches STARTED, or it throws
     * IllegalStateException.
     */
    private fun settingScanner() {
        scannerLauncher = registerForActivityResult(
            ActivityResultContracts.StartIntentSenderForResult()
        ) {
            handleScannedResult(it)
        }
    }

    private fun handleScannedResult(activityResult: ActivityResult) {
        // A cancelled scan, a null result or null pages saves nothing.
        if (activityResult.resultCode == Activity.RESULT_OK) {
            val result = GmsDocumentScanningResult.fromActivityResultIntent(activityResult.data)
            result?.pages?.let { pages ->
                for (page in pages) {
                    // Each scanned page is saved with 1001, independent of intentValue.
                    saveUriImage(page.imageUri, 1001)
                }
            }
        }
    }

    companion object
}
