/*
 * Shows a delivery PDF whose URL arrives in the fragment arguments. When the view is created, the
 * fragment asks its MaterialViewModel to load that URL and observes the result. A successful
 * result carries Base64 text, which is decoded and written to temp.pdf in the app's external files
 * directory. The file is then shared through a FileProvider content URI and handed to an external
 * PDF viewer, with a toast when no app can open it.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.content.ActivityNotFoundException
import android.content.Intent
import android.os.Bundle
import android.util.Base64
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.core.content.FileProvider
import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.tortaro.barcelo.merchandise.databinding.FragmentDeliveryPDFViewerBinding
import com.tortaro.barcelo.merchandise.entries.material.viewmodel.MaterialViewModel
import com.tortaro.barcelo.service.Resource
import timber.log.Timber
import java.io.File
import java.io.FileOutputStream
import java.io.IOException

/**
 * A simple [Fragment] subclass.
 * Use the [DeliveryPDFViewerFragment.newInstance] factory method to
 * create an instance of this fragment.
 */
class DeliveryPDFViewerFragment : Fragment() {

    // newInstance keeps the URL in the arguments, so a recreated fragment still loads it.
    private val urlDocumentDelivery: String? get() = arguments?.getString("urlPdf")
    /**
     * Set in initComponents, which must run before anything in this class touches the binding or
     * view model.
     */
    private lateinit var binding: FragmentDeliveryPDFViewerBinding
    private lateinit var viewModel: MaterialViewModel

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // initComponents must come first because loadPDF uses viewModel and the returned root
        // comes from the binding.
        initComponents()
        loadPDF()
        return binding.root
    }

    private fun initComponents() {
        binding = FragmentDeliveryPDFViewerBinding.inflate(layoutInflater)
        // ViewModelProvider(this) scopes this MaterialViewModel to the fragment, not to the
        // activity.
        viewModel = ViewModelProvider(this).get(MaterialViewModel::class.java)
    }

    private fun loadPDF() {
        // With no URL in the arguments, nothing is loaded and the view stays as inflated.
        urlDocumentDelivery?.let {
            // The observer follows the view lifecycle, so it stops when the view is destroyed;
            // loading or error results are ignored.
            viewModel.loadUrl(it).observe(viewLifecycleOwner) { response ->
                if(response is Resource.Success) downloadPdf(response.data as String)
            }
        }
    }

    private fun downloadPdf(data: String) {
        val path = context
            ?.getExternalFilesDir(null)?.absolutePath
        // Every download writes to the same name, so a later PDF overwrites the previous one.
        val file = File(path, "temp.pdf")
        val byteArray = Base64.decode(data, Base64.DEFAULT)
        try {
            FileOutputStream(file).use { stream ->
                stream.write(byteArray)
                stream.flush()
                stream.close()
                // The viewer is launched only after the bytes are written and flushed, so it sees
                // the complete file.
                showPdf(file)
            }
        } catch (e: IOException) {
            Timber.e(e)
        }
    }

    private fun showPdf(file: File) {
        val pdfURI = context
            ?.let { context ->
                FileProvider.getUriForFile(
                    context,
                    "${context.packageName}.provider",
                    file
                )
            }
        val intent = Intent(Intent.ACTION_VIEW)
        intent.setDataAndType(pdfURI,"application/pdf")
        // The read grant lets the receiving viewer open the content URI without other storage
        // access.
        intent.flags =  Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_GRANT_READ_URI_PERMISSION
        try {
            startActivity(intent)
        } catch(e: ActivityNotFoundException) {
            // Reached when no installed app handles the application/pdf type.
            Toast.makeText(context,
                "No Application available to view PDF",
                Toast.LENGTH_SHORT).show()
        }

    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param urlPdf URL PDF
         * @return A new instance of fragment DeliveryPDFViewerFragment.
         */
        @JvmStatic
        fun newInstance(urlPdf: String) = DeliveryPDFViewerFragment().apply {
            // The key must match the one read by urlDocumentDelivery.
            arguments = bundleOf("urlPdf" to urlPdf)
        }
    }
}
