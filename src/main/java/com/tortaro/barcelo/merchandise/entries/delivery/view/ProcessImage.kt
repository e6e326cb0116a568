/*
 * Flags scanned pictures for rotation and stores the list on the fragment. Each existing, readable
 * file is decoded only to get its size. Only landscape images have their EXIF orientation read,
 * and other pictures keep their isRotate value.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import android.graphics.Bitmap
import android.graphics.BitmapFactory
import androidx.exifinterface.media.ExifInterface
import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import java.io.File

internal suspend fun DeliveryFragment.scanPictures(
    allPicturesScanned: List<DocumentScan>,
) {
    allPicturesScanned.forEach {
        val f = File(it.path)
        if (f.exists() && f.canRead()) {
            val bitmap: Bitmap = BitmapFactory.decodeFile(f.absolutePath)
            val imageWidth = bitmap.width
            val imageHeight = bitmap.height

            // Landscape images tagged as rotated 90 degrees are flagged for rotation
            if (imageWidth > imageHeight) {

                // EXIF is read from the path again, and orientation defaults to normal when the
                // tag is absent.
                val ei = ExifInterface(it.path)
                val orientation = ei.getAttributeInt(
                    ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL
                )

                when (orientation) {
                    ExifInterface.ORIENTATION_ROTATE_90 -> {
                        it.isRotate = true
                    }
                }
            }
        }
    }

    // The whole input list, including missing or unreadable files, is copied into
    // listDocumentImagePath, which goToR4 later passes on.
    listDocumentImagePath = allPicturesScanned.toMutableList()
}
