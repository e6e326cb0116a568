/*
 * Shows one loss image full screen, using the path returned by Util.getImage. Save and close only
 * finish the activity. Delete asks for confirmation and, when confirmed, finishes with RESULT_OK,
 * leaving the actual removal to the calling screen. The IS_HISTORIC extra hides the delete
 * control.
 */
package com.tortaro.barcelo.losses.count

import android.content.DialogInterface
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import coil.load
import com.tortaro.barcelo.merchandise.R
import com.tortaro.barcelo.merchandise.databinding.ActivityViewerScanedDocumentBinding
import com.tortaro.barcelo.util.DialogClickListener
import com.tortaro.barcelo.util.DialogUtilsMerchandise
import com.tortaro.barcelo.util.Util
import java.io.File

class ViewerLossImageActivity : AppCompatActivity(), DialogClickListener {

    private lateinit var binding: ActivityViewerScanedDocumentBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // init must run before setListeners and setContentView, because both use the lateinit
        // binding it assigns.
        init()
        setListeners()
        setContentView(binding.root)
    }

    private fun init() {
        binding = ActivityViewerScanedDocumentBinding.inflate(layoutInflater)
        val image = Util.getImage(this)
        binding.imgPreviewPictureScan.load(if (image != null) File(image) else null)

        val isHistoric = intent.getBooleanExtra("IS_HISTORIC", false)

        // The delete button's parent is hidden rather than the button itself, so its whole
        // container disappears.
        if (isHistoric) (binding.imgDelete.parent as View).visibility = View.GONE
    }

    private fun setListeners() {
        binding.mbSavePreview.setOnClickListener { finish() }
        binding.ivClose.setOnClickListener { finish() }
        binding.imgDelete.setOnClickListener { deleteImageStoredBD() }
    }

    private fun deleteImageStoredBD() {
        val message = getString(R.string.delete_photo)
        DialogUtilsMerchandise.showDialogConfirmation(this, message, this)
    }

    /**
     * The result carries no extras, so the caller must already know which image was shown.
     */
    override fun clickPositiveButton(dialog: DialogInterface, obj: Any?) {
        setResult(RESULT_OK)
        finish()
    }

    override fun clickNegativeButton(dialog: DialogInterface) {
        // Cancelling only logs, and the viewer stays open.
        Log.e("VLIA", "Image deleting canceled")
    }
}
