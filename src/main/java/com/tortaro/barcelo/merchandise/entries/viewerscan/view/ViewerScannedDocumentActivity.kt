/*
 * Shows a scanned document picture and lets the user close it or ask to delete it. onCreate
 * inflates the binding, reads the image path, position and temporal flag, and wires the buttons.
 * Only after that does it set the content view. When the user confirms deletion, the path,
 * position and flag go back to the caller as an OK result, and the activity finishes half a second
 * later. No file is deleted in this class.
 */
package com.tortaro.barcelo.merchandise.entries.viewerscan.view

import android.app.Application
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Matrix
import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity
import androidx.exifinterface.media.ExifInterface

import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.ActivityViewerScanedDocumentBinding
import com.tortaro.barcelo.persistence.documentscan.DocumentScanRepository
import com.tortaro.barcelo.util.DialogClickListener
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.Util

import java.io.File
import java.util.Timer

import kotlin.concurrent.schedule

import timber.log.Timber

class ViewerScannedDocumentActivity : AppCompatActivity(), DialogClickListener {

    private lateinit var binding: ActivityViewerScanedDocumentBinding
    private var isTemporal: Boolean? = null
    var repository = DocumentScanRepository(Application())
    /**
     * Defaults to -1 when the intent has no position, and is returned unchanged in the result.
     */
    var position: Int? = null
    /**
     * Image path taken from Util.getImage. When it is null, no picture is shown.
     */
    private var pathPicture: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run first, because it inflates the binding that the listeners and setContentView
        // use.
        initComponent()
        settingEventsListener()
        setContentView(binding.root)
    }

    private fun initComponent() {
        binding = ActivityViewerScanedDocumentBinding.inflate(layoutInflater)
        pathPicture = Util.getImage(this)
        position = intent.getIntExtra("POSITION_KEY", -1)
        isTemporal = intent.getBooleanExtra("TEMPORAL_KEY", false)
        if (pathPicture != null) {
            val file = File(pathPicture!!)
            // A missing file leaves the preview empty instead of failing.
            if (file.exists()) {
                val myBitmap: Bitmap =
                    BitmapFactory.decodeFile(file.absolutePath)
                var exif: ExifInterface? = null
                // Paths containing smart_scanner skip the EXIF read and use 1, normal orientation.
                // Only other images can therefore be rotated.
                val orientation = if (!file.absolutePath.contains("smart_scanner")) {
                    exif = ExifInterface(pathPicture!!)
                    exif.getAttributeInt(
                        ExifInterface.TAG_ORIENTATION,
                        ExifInterface.ORIENTATION_NORMAL
                    )
                } else 1
                // Only a 90-degree EXIF orientation triggers rotation. Images tagged 180 or 270
                // are shown as decoded.
                binding.imgPreviewPictureScan.setImageBitmap(if (orientation == ExifInterface.ORIENTATION_ROTATE_90) rotateBitmap( myBitmap) else myBitmap)
            }
        }
    }

    /**
     * Rotates 90 degrees only when the bitmap is wider than tall. For example, 4000x3000 becomes
     * 3000x4000, while 3000x4000 is returned as it is.
     */
    private fun rotateBitmap(bitmap: Bitmap): Bitmap {
        val matrix = Matrix()
        return if (bitmap.width > bitmap.height) {
            matrix.postRotate(90f)
            Bitmap.createBitmap(bitmap, 0, 0, bitmap.width, bitmap.height, matrix, true)
        } else {
            bitmap
        }
    }

    private fun settingEventsListener() {
        // Save and close both finish without setting a result, so the caller gets RESULT_CANCELED.
        binding.mbSavePreview.setOnClickListener { finish() }
        binding.ivClose.setOnClickListener { finish() }
        binding.imgDelete.setOnClickListener{
            deleteScanStoredBD()
        }
    }

    /**
     * Only opens a confirmation. The answer comes back to this activity through its
     * DialogClickListener callbacks.
     */
    private fun deleteScanStoredBD() {
        DialogUtilsMerchandise.showDialogConfirmation(
            this,
            getString(R.string.delete_photo),
            this
        )
    }

    override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
        val intent = Intent()
        // Extras reuse the keys read in initComponent and add the picture path, so the caller
        // knows which scan to remove.
        intent.putExtra("PATH_PICTURE_DOC_KEY", pathPicture)
        intent.putExtra("POSITION_KEY", position)
        intent.putExtra("TEMPORAL_KEY", isTemporal)
        setResult(RESULT_OK, intent)
        // A non-daemon timer finishes the activity 500 ms after the result is set. The finally
        // block cancels the timer so its thread ends even if finish throws.
        val timer = Timer("schedule-finish", false)
        timer.schedule(500) {
            try {
                finish()
            } finally {
                timer.cancel()
            }
        }
    }

    override fun clickNegativeButton(dialog: DialogInterface) {
        // Declining only logs, so the picture stays and no result is set.
        Timber.v("file cancel Deleted")
    }
}
