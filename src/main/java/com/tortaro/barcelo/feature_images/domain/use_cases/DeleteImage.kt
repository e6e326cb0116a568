/*
 * Deletes one image in order: its file on disk if the app took it, then its relation, then its
 * stored record, stopping at the first repository step that fails.
 */
package com.tortaro.barcelo.feature_images.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.feature_images.domain.repository.ImageRepository
import java.io.File
import javax.inject.Inject

class DeleteImage @Inject constructor(
    private val imageRepository: ImageRepository
) {

    suspend operator fun invoke(image: Image): CustomResponse<Unit> {

        // Only app-taken images have their file removed; any exception there is caught so record
        // deletion still runs.
        if(image.takenFromApp){
            try {
                val fd= File(image.path)
                if (fd.exists())
                    fd.delete()
            }catch (e: Exception){
            }
        }

        // The relation goes first; on a nonzero errorCode the image record is left in place.
        val response = imageRepository.deleteImageRelation(image.id)
        if(response.errorCode != 0){
            return response
        }

        return imageRepository.deleteImage(image.id)

    }

}
