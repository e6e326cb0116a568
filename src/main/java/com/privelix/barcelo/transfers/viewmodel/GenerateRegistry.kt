/*
 * Encodes a list of material images into a transfer registry and saves that registry as a JSON
 * file. Each image is decoded in its own child coroutine, and all of them add to one shared
 * TransferPictures list. The list is attached to the registry only after every image coroutine has
 * finished. The JSON write is then launched in the caller's scope, so the registry is returned
 * without waiting for the file to be written.
 */
package com.privelix.barcelo.transfers.viewmodel

import android.app.Application
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Log

import com.google.gson.Gson
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.losses.model.Picture
import com.tortaro.barcelo.persistence.lossImage.MaterialImage
import com.privelix.barcelo.transfers.model.TransferPictures
import com.privelix.barcelo.transfers.model.TransferRegistry

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.util.concurrent.Semaphore

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

suspend fun CoroutineScope.generateRegistryBody(
    viewModel: TransfersViewModel,
    transferRegistry: TransferRegistry,
    imageList: List<MaterialImage>,
): TransferRegistry {
    val pictureList = TransferPictures(arrayListOf())
    // Allows at most four images to be decoded at a time; the fair flag grants permits in request
    // order, and acquire blocks the thread while none is free.
    val semaphore = Semaphore(4, true)
    // The async block completes only when all of its launched children complete, so awaiting it
    // waits for every image.
    val jobs1 = async {
        /*
        * For each picture create a coroutine that will handle it
        * */
        for (materialImage in imageList) {
            launch {
                semaphore.acquire()
                try {
                    val pictureFile = File(materialImage.imgPath)
                    // A name without an extension gets ".jpg" appended, so "img123" is stored as
                    // "img123.jpg", while "a.png" keeps its name.
                    var ext = ""
                    if (pictureFile.extension.isEmpty())
                        ext = ".jpg"

                    val bitmap = BitmapFactory.decodeFile(materialImage.imgPath)
                    if (bitmap != null)
                        pictureList.transferPictureList.add(
                            Picture(pictureFile.name + ext, StringBuilder(viewModel.bitmapEncoder(bitmap)))
                        )
                    else
                        Log.e(viewModel.tag, "Error decoding image ${materialImage.imgPath}")
                } finally {
                    // Runs in finally so the permit is returned even if decoding or encoding
                    // throws.
                    semaphore.release()
                }
            }
        }
    }
    jobs1.await()

    transferRegistry.pictures = pictureList

    launch {
        try {
            val gson = Gson()
            val json = gson.toJson(transferRegistry)

            val dir = File(
                viewModel.getApplication<Application>().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)?.absolutePath + "/traspasos"
            )
            if (!dir.exists()) {
                if (!dir.mkdir())
                    Log.e(viewModel.tag, "Error creating directory")
            }

            // Counts the existing files whose names contain this date; for example, two matches
            // give a name ending in "_<date>_2.json".
            var count = 0
            dir.listFiles()?.forEach {
                if(it.name.contains(transferRegistry.date))
                    count++
            }

            val file = BufferedWriter(
                FileWriter(
                    "${dir.absolutePath}/${
                        if (count == 0)
                            "${UserProperties.codeCenter}_${viewModel.actualSupplierWarehouse?.code}_${viewModel.actualSolicitantWarehouse?.code}_${transferRegistry.date}"
                        else
                            "${UserProperties.codeCenter}_${viewModel.actualSupplierWarehouse?.code}_${viewModel.actualSolicitantWarehouse?.code}_${transferRegistry.date}_$count"
                    }.json"
                )
            )
            try {
                file.write(json)
            } finally {
                // Closing in finally flushes the buffered JSON and frees the writer even when the
                // write throws.
                file.close()
            }
        } catch (exception: Exception) {
            // Errors are only logged, so the caller still receives the registry when saving fails.
            Log.e(viewModel.tag, "Error writing json ${exception.message}")
        }
    }

    return transferRegistry
}
