/*
 * Keeps the links between objects and their images, using two tables: the image rows and relation
 * rows keyed by object id plus a type string. insertImage writes the image first and reuses its
 * generated id for the relation. Reads also prune the list: each image whose file can't be read is
 * scheduled for deletion on a background coroutine. Deleting removes the relation, then the file
 * if the app took the picture, then the image row. Everything else runs on the caller's thread, so
 * callers must keep these calls off the main thread.
 */
package com.tortaro.barcelo.losses.count

import android.util.Log
import com.tortaro.barcelo.persistence.imageRelation.ImageRelation
import com.tortaro.barcelo.persistence.imageRelation.ImageRelationDAO
import com.tortaro.barcelo.persistence.lossImage.MaterialImage
import com.tortaro.barcelo.persistence.lossImage.MaterialImageDAO
import com.tortaro.barcelo.service.Jobs
import java.io.File
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class ImagesRelationRepo(
    private val imageRelationDAO: ImageRelationDAO,
    private val imagesDAO: MaterialImageDAO
) {

    private val tag = "ImagesRelationRepo"

    /**
     * Insert a relation between a loss and a image
     */
    fun insertImage(objectId: Int, type: String, picturePath: String, temp: Boolean) {
        // The DAO returns the new row id as a Long, and it is narrowed with toInt because
        // ImageRelation stores an Int.
        val idImage = imagesDAO.insertLossImage(
            MaterialImage(
                picturePath,
                temp
            )
        )
        imageRelationDAO.insertImageRelation(ImageRelation(objectId, idImage.toInt(), type))
    }

    /**
     * Get object images
     */
    fun getObjectImages(id: Int, type: String): List<MaterialImage>? {
        val images = imageRelationDAO.getObjectImages(id, type)
        // Pruning happens asynchronously and the list is returned unchanged. The caller can still
        // receive unreadable images, and they disappear only on a later read.
        images?.let { cleanImageList(id, type, it) }

        return images
    }

    /**
     * Clean image list (Images that can't be read)
     */
    private fun cleanImageList(objectId: Int, objectType: String, images: List<MaterialImage>) {
        images.forEach { image ->
            if (!File(image.imgPath).canRead()) {
                // Each unreadable image gets its own coroutine on Dispatchers.IO, so the file
                // check is the only work done on the calling thread.
                Jobs.JobFactory.get().launch(Dispatchers.IO) {
                    launch {
                        Log.e(tag, "Image (${image.imgPath} not readable")
                        deleteObjectImage(objectId, objectType, image)
                    }
                }
            }
        }
    }

    /**
     * Delete image from a object.
     */
    fun deleteObjectImage(objectId: Int, objectType: String, image: MaterialImage) {
        imageRelationDAO.deleteObjectRelationImage(objectId, objectType, image.materialImageId)
        // Only pictures marked takenFromApp are removed from storage. Other paths lose just their
        // database rows. File.delete signals failure by returning false, so the catch only handles
        // exceptions such as SecurityException.
        if (image.takenFromApp) {
            try {
                File(image.imgPath).delete()
            } catch (e: Exception) {
                Log.e(tag, "Error deleting image: ${e.message}")
            }
        }
        imagesDAO.deleteLossImage(image.materialImageId)
    }

    /**
     * Delete all object images
     */
    fun deleteObjectImages(objectId: Int, objectType: String) {
        // The images are read before their relations are removed, so their rows and files can
        // still be found and deleted afterwards.
        val images = imageRelationDAO.getObjectImages(objectId, objectType)
        imageRelationDAO.deleteObjectRelationImages(objectId, objectType)
        images?.forEach { image ->
            if (image.takenFromApp) {
                try {
                    File(image.imgPath).delete()
                } catch (e: Exception) {
                    Log.e(tag, "Error deleting image: ${e.message}")
                }
            }
            imagesDAO.deleteLossImage(image.materialImageId)
        }
    }
}
