/*
 * Handles the delivery screen's image-source dialog. Choosing take starts the ML Kit document
 * scanner through the fragment's scannerLauncher, and choosing gallery sets intentValue and opens
 * the picker. The dialog closes after either choice and on cancel. The scanner intent comes back
 * through Task listeners, not within this call.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.content.DialogInterface
import android.content.IntentSender
import androidx.activity.result.IntentSenderRequest
import com.google.android.material.snackbar.Snackbar
import com.google.mlkit.vision.documentscanner.GmsDocumentScannerOptions
import com.google.mlkit.vision.documentscanner.GmsDocumentScanning
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.util.DialogClickListenerImage
import com.tortaro.barcelo.util.ImageOption

internal class ImageOptionListener(
    private val fragment: DeliveryFragment,
) : DialogClickListenerImage {
    override fun clickContinueButton(
        dialog: DialogInterface,
        option: ImageOption,
    ) {
        when (option) {
            ImageOption.TAKE -> {
                val options =
                    GmsDocumentScannerOptions.Builder()
                        .setResultFormats(
                            101,
                        )
                        .setScannerMode(1)
                        .build()
                // getStartScanIntent needs the host activity, so requireActivity throws here if
                // the fragment is detached.
                val scanner = GmsDocumentScanning.getClient(options)
                scanner
                    .getStartScanIntent(fragment.requireActivity())
                    .addOnSuccessListener { intentSender: IntentSender ->
                        fragment.scannerLauncher.launch(
                            IntentSenderRequest.Builder(
                                intentSender,
                            ).build(),
                        )
                    }
                    .addOnFailureListener {
                        // A failure to start the scanner is shown only as a short Snackbar on the
                        // fragment's root view.
                        Snackbar.make(
                            fragment.binding.root,
                            fragment.getString(R.string.error_scanner),
                            Snackbar.LENGTH_SHORT,
                        ).show()
                    }
            }

            ImageOption.GALLERY -> {
                // intentValue is assigned before pickImageFromGallery runs, so the new value is
                // already set during that call.
                fragment.intentValue = 1001
                fragment.pickImageFromGallery()
            }
        }
        // This runs right after the branch, so the dialog closes before the scanner Task reports
        // success or failure.
        dialog.dismiss()
    }

    override fun clickCancelButton(dialog: DialogInterface) {
        dialog.dismiss()
    }
}
