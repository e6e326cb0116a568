/*
 * Fetches the materials of one count from the remote repository and turns each returned item into
 * a MaterialData for the caller. A nonzero error code from the service ends the call at once, with
 * an empty list and that code. Otherwise each CountMaterialData is mapped, with its expiration
 * reformatted, and when saveData is true it is also persisted through SaveMaterialData. Its
 * pictures are decoded and stored by background jobs. The finished list is returned with code 0
 * whether or not anything was saved.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.di.RemoteMaterialsRepository
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_images.domain.use_cases.SaveImage
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialData
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialsRequest
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.Util
import java.text.SimpleDateFormat
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class GetCountMaterials @Inject constructor(
    @RemoteMaterialsRepository private val materialsRepository: MaterialsRepository,
    private val saveMaterialData: SaveMaterialData,
    private val saveImage: SaveImage,
) {
    suspend operator fun invoke(
        uuid: String,
        user: String,
        saveData: Boolean = true
    ): CustomResponse<List<MaterialData>> {
        val response = materialsRepository.getCountMaterials(
            CountMaterialsRequest(user, uuid)
        )

        val materialsToReturn = mutableListOf<MaterialData>()

        // Any nonzero code short-circuits, so nothing is converted or saved and the caller sees
        // only the code.
        if (response.errorCode != 0) {
            return CustomResponse(materialsToReturn, response.errorCode)
        }

        // Body elements that are not CountMaterialData are dropped. A null body skips the loop,
        // giving an empty list with code 0.
        response.body?.mapNotNull { any ->
            if (any is CountMaterialData) {
                any
            } else null
        }?.forEach { materialData ->
            //formatear fecha
            var dateExp: String? = null
            // Converts the expiration from year-month-day to day/month/year order. A null
            // expiration or unparsable text ends in the empty catch and leaves dateExp null.
            try {
                val inputPattern = "yyyy-MM-dd"
                val outputPattern = "dd/MM/yyyy"
                val inputFormat = SimpleDateFormat(inputPattern)
                val date = inputFormat.parse(materialData.expiration!!)

                val outputFormat = SimpleDateFormat(outputPattern)
                dateExp = outputFormat.format(date!!)
            } catch (e: Exception) {
            }

            // countId ties the row to this count's uuid. picturesTaken records how many pictures
            // arrived, and is 0 when the list is null.
            val material = MaterialData(
                id = 0,
                code = materialData.code,
                name = materialData.name,
                unit = materialData.unit,
                groupCode = materialData.groupCode,
                groupName = materialData.groupName,
                visible = "X",
                qrCode = "",
                eanCode = "",
                location = materialData.location,
                order = "",
                rating = "",
                expiration = dateExp,
                quantity = materialData.quantity,
                remoteId = materialData.remoteId,
                countId = uuid,
                picturesTaken = materialData.pictures?.size ?: 0,
            )

            materialsToReturn.add(material)

            // The returned list is filled either way; saveData only controls persistence and image
            // storage.
            if (saveData) {

                saveMaterialData(material)

                //guardar imagenes si se envio opcion para que se guarden
                materialData.pictures?.forEach { pictureData ->

                    Jobs.JobFactory.get().launch(Dispatchers.IO) {

                        // Each picture runs in its own coroutine on the IO dispatcher, and invoke
                        // does not wait for it, so the method can return before images are
                        // written. A picture whose base64 text does not decode to a bitmap is
                        // skipped.
                        val bitmap = Util.base64ToBitmap(pictureData.binary.toString())
                            ?: return@launch

                        val rotated = Util.rotateBitmap(bitmap)

                        val path = Util.saveBitmap(rotated)

                        saveImage(
                            material.id.toString(),
                            "MaterialData",
                            path,
                            true
                        )
                    }
                }
            }
        }

        return CustomResponse(materialsToReturn, 0)
    }
}
