/*
 * Stores a new image record for a path, then links the returned id to an object; the link is
 * written only after the save succeeds, and the relation call's response is what the caller gets.
 */
package com.tortaro.barcelo.feature_images.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.feature_images.domain.model.ImageRelation2
import com.tortaro.barcelo.feature_images.domain.repository.ImageRepository
import javax.inject.Inject

class SaveImage @Inject constructor(
    private val imageRepository: ImageRepository
) {

    suspend operator fun invoke(objectId: String,objectType: String,path: String, takenFromApp: Boolean): CustomResponse<Unit>{

        val response = imageRepository.saveImage(
            Image(
                path = path,
                takenFromApp = takenFromApp
            )
        )

        // A failed save returns its errorCode with a Unit body, so no relation is created.
        if (response.errorCode != 0){
            return CustomResponse(Unit,response.errorCode)
        }

        // The id is narrowed from Long to Int, and the !! throws if a successful save has no body.
        return imageRepository.saveImageRelation(
            ImageRelation2(
                objectId = objectId,
                imageId = response.body!!.toInt(),
                objectType = objectType
            )
        )

    }
}
