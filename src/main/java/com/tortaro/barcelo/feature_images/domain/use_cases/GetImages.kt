/*
 * Fetches an object's images and makes sure the returned body is always a non-null list.
 */
package com.tortaro.barcelo.feature_images.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.feature_images.domain.repository.ImageRepository
import javax.inject.Inject

class GetImages @Inject constructor(
    private val imageRepository: ImageRepository
) {

    suspend operator fun invoke(objectId: String,objectType: String): CustomResponse<List<Image>>{
        val response = imageRepository.getImages(objectId,objectType)
        // A nonzero errorCode or a null body gives an empty list, and the code passes through
        // unchanged, e.g. code 3 yields (emptyList, 3).
        return CustomResponse(if(response.errorCode != 0) emptyList() else response.body?: emptyList(), response.errorCode)
    }

}
