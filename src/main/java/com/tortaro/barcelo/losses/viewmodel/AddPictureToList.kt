/*
 * Decodes one stored material image, encodes it and appends it as a Picture to a shared list,
 * holding a semaphore permit throughout so callers can cap concurrent decodes.
 */
package com.tortaro.barcelo.losses.viewmodel

import android.graphics.BitmapFactory

import com.tortaro.barcelo.losses.model.Picture
import com.tortaro.barcelo.persistence.lossImage.MaterialImage

import java.io.File
import java.util.concurrent.Semaphore

@Throws(Exception::class)

 fun LossesViewModel.addPictureToList(semaphorePictures : Semaphore, pic: MaterialImage, pictures: ArrayList<Picture>) {
    semaphorePictures.acquire()
    try {
    val archivo = File(pic.imgPath)
    val extension = archivo.extension
    // Files stored without an extension are named as JPEG
    val extensionAdd = if (extension.isEmpty())".jpg" else ""
    val bitmap = BitmapFactory.decodeFile(pic.imgPath)
    val name = archivo.name + extensionAdd
    // An unreadable file gives a null bitmap, so this throws, and finally still releases the
    // permit.
    val bitmap64 = bitmapEncoder(bitmap!!)
    pictures.add(Picture(name, StringBuilder(bitmap64)))
    } finally {
        semaphorePictures.release()
    }
}
