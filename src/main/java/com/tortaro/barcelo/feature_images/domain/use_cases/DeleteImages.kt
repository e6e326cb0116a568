/*
 * Deletes every image attached to an object: it fetches the list through GetImages, then runs
 * DeleteImage for each image in its own child coroutine on the IO dispatcher.
 */
package com.tortaro.barcelo.feature_images.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.service.Jobs
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class DeleteImages @Inject constructor(
    private val getImages: GetImages,
    private val deleteImage: DeleteImage
) {

    suspend operator fun invoke(objectId: String,objectType: String): CustomResponse<Unit>{

        val imagesResponse = getImages(objectId,objectType)

        // Only the fetch's errorCode is returned; the results of the single deletions do not
        // change it.
        val returnValue = CustomResponse(Unit,imagesResponse.errorCode)

        if(imagesResponse.errorCode != 0){
            return returnValue
        }

        // await resumes only once every child launch has finished, because async waits for its
        // children.
        Jobs.JobFactory.get().async(Dispatchers.IO) {

            imagesResponse.body.orEmpty().forEach { i ->

                launch {

                    deleteImage(i)

                }

            }

        }.await()

        return  returnValue
    }

}
