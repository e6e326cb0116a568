/*
 * Shows the PDF file whose path arrives as the PDF_BYTES string extra, with a close control that
 * finishes the activity.
 */
package com.tortaro.barcelo.losses.pdfView

import android.os.Bundle

import androidx.appcompat.app.AppCompatActivity

import com.tortaro.barcelo.losses.databinding.ActivityPdfViewBinding

import java.io.File

class PdfViewerActivity : AppCompatActivity() {

    private lateinit var binding : ActivityPdfViewBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before setListeners and setContentView, which both read the binding it assigns.
        init()
        setListeners()
        setContentView(binding.root)
    }

    private fun init() {
        binding = ActivityPdfViewBinding.inflate(layoutInflater)
        // A missing extra throws here, ending creation.
        val path = intent.getStringExtra("PDF_BYTES")!!
        binding.pdfViewer.fromFile(File(path)).load()
    }

    private fun setListeners() {
        binding.ivClose.setOnClickListener  { finish() }
    }
}
