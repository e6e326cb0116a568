/*
 * Shows a back-camera preview with CameraX and saves one photo as a temporary JPEG. onCreateView
 * runs init, which inflates the layout, wires the buttons and starts the camera. The camera binds
 * the preview and ImageCapture use cases asynchronously, so imageCapture stays null until that
 * listener has run. After a successful save, a background job hands the file path to
 * saveTransferPicture and, if that returns false, to LossesViewModel. The fragment then counts the
 * photo and navigates back once.
 */
package com.tortaro.barcelo.losses.pictureTaking

import android.os.Bundle
import android.os.Environment
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.camera.core.CameraSelector
import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.navigation.fragment.findNavController
import com.privelix.barcelo.transfers.registry.saveTransferPicture
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.losses.databinding.FragmentTakePictureLossesBinding
import com.tortaro.barcelo.losses.viewmodel.LossesViewModel
import com.tortaro.barcelo.service.Jobs
import java.io.File
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TakePictureFragment : Fragment() {

    /**
     * Assigned in init, which onCreateView calls before returning the root view.
     */
    private lateinit var binding: FragmentTakePictureLossesBinding
    private var imageCapture: ImageCapture? = null
    private lateinit var cameraExecutor: ExecutorService
    private var pictureName = ""
    /**
     * Ensures navigateUp runs once, even if several captures finish.
     */
    private var closing = false
    /**
     * Scoped to the activity, so an image inserted here is visible to the screen this fragment
     * navigates back to.
     */
    internal val lossesViewModel: LossesViewModel by activityViewModels()

    companion object {
        private const val TAG = "TakePictureFragment"
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        init()
        return binding.root
    }

    private fun init() {
        binding = FragmentTakePictureLossesBinding.inflate(layoutInflater)

        // The ripple started here is stopped by the catch, by onError or by onImageSaved.
        binding.ivTakePhoto.setOnClickListener {
            binding.ripplePicture.startRippleAnimation()
            try {
                takePhoto()
            } catch (e: Exception) {
                //Photo could not be taken
                Log.e(TAG, "Photo could not be taken", e)
                stopRippleCamera()
            }
        }

        binding.llClose.setOnClickListener {
            findNavController().navigateUp()
        }

        try {
            startCamera()
        } catch (e: Exception) {
            //Camera could not be started
        }

        cameraExecutor = Executors.newSingleThreadExecutor()
    }

    private fun startCamera() {
        // getInstance returns a future; the listener runs on the main executor once the provider
        // is ready.
        val cameraProviderFuture = ProcessCameraProvider.getInstance(requireContext())
        cameraProviderFuture.addListener({
            val cameraProvider = cameraProviderFuture.get()
            val preview = Preview.Builder().build().also {
                it.setSurfaceProvider(binding.pvLoss.surfaceProvider)
            }
            imageCapture = ImageCapture.Builder().build()
            val cameraSelector = CameraSelector.DEFAULT_BACK_CAMERA
            try {
                // Unbinding first leaves only this preview and capture bound to the back camera.
                cameraProvider.unbindAll()
                // Bound to the fragment's own lifecycle, so CameraX stops the camera when that
                // lifecycle is destroyed.
                cameraProvider.bindToLifecycle(this, cameraSelector, preview, imageCapture)
            } catch (exc: Exception) {
                Log.e(TAG, "Use case binding failed", exc)
            }
        }, ContextCompat.getMainExecutor(requireContext()))
    }

    private fun takePhoto() {
        // Returns without capturing while startCamera's listener has not yet assigned
        // imageCapture.
        val imageCapture = imageCapture ?: return

        // The timestamp has only one-second resolution, but createTempFile adds its own unique
        // part, so two taps in the same second still get different files.
        pictureName =
            SimpleDateFormat("yyyyMMdd_HHmmss", Locale.US).format(System.currentTimeMillis())
        // If context is null, the directory argument is null and File.createTempFile falls back to
        // the default temporary directory.
        val photoFile =
            File.createTempFile(
                pictureName,
                ".jpg",
                context?.getExternalFilesDir(Environment.DIRECTORY_PICTURES)
            )

        val outputOptions = ImageCapture.OutputFileOptions.Builder(photoFile).build()
        // Callbacks run on the main executor, so they may update the ripple and navigate.
        imageCapture.takePicture(
            outputOptions,
            ContextCompat.getMainExecutor(requireContext()),
            object : ImageCapture.OnImageSavedCallback {
                override fun onError(exc: ImageCaptureException) {
                    Log.e(TAG, "Photo capture failed: ${exc.message}", exc)
                    stopRippleCamera()
                }

                override fun onImageSaved(output: ImageCapture.OutputFileResults) {
                    // Runs the file handling on the IO dispatcher; insertLossImage is called only
                    // when saveTransferPicture returns false.
                    Jobs.get().launch(Dispatchers.IO) {
                        if (!saveTransferPicture(photoFile.absolutePath)) lossesViewModel.insertLossImage(photoFile.absolutePath, true)
                    }
                    stopRippleCamera()
                    Log.d(TAG, "Photo capture succeeded: ${photoFile.absolutePath}")
                    // Incremented on the main thread right after the save, before the background
                    // job has necessarily finished.
                    UserProperties.numPhotos += 1

                    // isAdded guards findNavController, which throws once the fragment is
                    // detached.
                    if (!closing && isAdded) {
                        closing = true
                        findNavController().navigateUp()
                    }
                }
            })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the single-thread executor created in init.
        cameraExecutor.shutdown()
    }

    private fun stopRippleCamera() {
        binding.ripplePicture.stopRippleAnimation()
    }
}
