/*
 * Builds the list of counted materials to upload by comparing each material that has a quantity
 * with its entry in a previous list and keeping only those that changed. A material counts as
 * changed when its quantity or expiration differs, or when its stored images differ in number or
 * name from the earlier pictures. For each kept material, every image file is decoded and encoded
 * into a Picture. Work runs in coroutines: one per material, and inside it one per image, with
 * semaphores guarding the shared lists.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import android.graphics.BitmapFactory
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_images.domain.use_cases.GetImages
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.Picture
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.Util
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore
import javax.inject.Inject

class PrepareCountMaterialsToSend @Inject constructor(
    private val getImages: GetImages
) {
    /**
     * Suspends until every material coroutine has finished, then returns the collected results.
     */
    suspend operator fun invoke(inputMaterials : List<MaterialData>, lastList : List<CountMaterialData?> = listOf()) : CustomResponse<List<CountMaterialData>?>{
        // Materials without a quantity are dropped entirely and never appear in the output.
        val materialList = inputMaterials.filter { it.quantity != null }
        val outputMaterials = arrayListOf<CountMaterialData>()
        // Guards outputMaterials
        val materialsSemaphore = Semaphore(1)
        // Limits how many pictures are encoded at once
        val picturesSemaphore = Semaphore(4)
        // Null entries in the previous list are ignored, so they never match a material.
        val cleanedLastList = lastList.filterNotNull()

        // Awaiting this async waits for all its launched children, so outputMaterials is complete
        // before the return. Its order follows completion order, not input order.
        Jobs.JobFactory.get().async(Dispatchers.IO){
            materialList.forEach { materialData ->
                launch(Dispatchers.IO) {
                    // Matches on both code and location, and takes the first match.
                    val lastMaterial = cleanedLastList.find { it.code == materialData.code && it.location == materialData.location }
                    // With no previous entry, lastMaterial?.quantity is null while quantity is
                    // non-null, so a new material always counts as changed.
                    val otherQuantity = lastMaterial?.quantity != materialData.quantity
                    val otherExpiration = lastMaterial?.expiration != materialData.expiration
                    val updateMaterial = otherExpiration || otherQuantity
                    val response = getImages.invoke(materialData.id.toString(),
                        "MaterialData"
                    )
                    val picturesToSend = arrayListOf<Picture>()
                    // For example, three stored images against two earlier pictures sets this to
                    // true at once.
                    var updatePictures = response.body.orEmpty().size != (lastMaterial?.pictures?.size ?: 0)
                    // Guards picturesToSend
                    val addPictureSemaphore = Semaphore(1)

                    // Awaited so that updatePictures and picturesToSend are final before they are
                    // read below.
                    async(Dispatchers.IO){
                        // The name check runs only for an otherwise unchanged material. Equal
                        // counts with a renamed image still trigger a picture update.
                        if(! updateMaterial){
                            response.body.orEmpty().forEach { image ->
                                val name = Util.getImageName(image)
                                val oldImage = lastMaterial?.pictures?.find { it.name == name }
                                if (oldImage == null) {
                                    updatePictures = true
                                }
                            }
                        }
                        if(updateMaterial || updatePictures) {
                            response.body.orEmpty().forEach { image ->
                                launch {
                                    // At most four images are decoded and encoded at the same time
                                    // across all materials.
                                    picturesSemaphore.acquire()
                                    // Any exception while decoding or encoding yields null, and
                                    // that image is skipped.
                                    val bitmap = try {
                                        StringBuilder(Util.bitmapEncoder(BitmapFactory.decodeFile(image.path)))
                                    } catch (e: Exception) {
                                        null
                                    }
                                    if (bitmap == null) {
                                        // The permit must be returned on this early exit, or
                                        // failed images would use up all four permits and block
                                        // the remaining ones.
                                        picturesSemaphore.release()
                                        return@launch
                                    }
                                    addPictureSemaphore.acquire()
                                    val name = Util.getImageName(image)
                                    picturesToSend.add(Picture(name, bitmap))
                                    addPictureSemaphore.release()
                                    picturesSemaphore.release()
                                }
                            }
                        }
                    }.await()

                    materialsSemaphore.acquire()
                    // Unchanged materials are left out, so an unchanged input gives an empty list.
                    if(updatePictures || updateMaterial) {
                        outputMaterials.add(
                            CountMaterialData(
                                materialData.remoteId,
                                materialData.code,
                                materialData.name,
                                materialData.unit,
                                materialData.groupCode,
                                materialData.groupName,
                                materialData.expiration,
                                materialData.quantity,
                                materialData.location,
                                picturesToSend
                            )
                        )
                    }
                    materialsSemaphore.release()
                }
            }
        }.await()
        return CustomResponse(outputMaterials, 0)
    }
}
