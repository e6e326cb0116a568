/*
 * Deletes a count's materials together with what hangs off each one. The materials are first
 * loaded from the local database. For each material, two child coroutines run: one removes its
 * quantity rows and one removes its images. Only after the outer async and all of its children
 * finish are the count's materials themselves deleted. The repository's response to that last
 * delete is what the caller gets back.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.di.LocalMaterialsRepository
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_images.domain.use_cases.DeleteImages
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.service.Jobs
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import javax.inject.Inject

class DeleteMaterials @Inject constructor(
    @LocalMaterialsRepository private val materialsRepository: MaterialsRepository,
    private val getMaterials: GetCountMaterialFromLocalDBUseCase,
    private val deleteMaterialDataQuantities: DeleteMaterialDataQuantities,
    private val getMaterialDataQuantities: GetMaterialDataQuantities,
    private val deleteImages: DeleteImages

) {
    suspend operator fun invoke(countId: String): CustomResponse<Unit> {

        val getMaterialsResponse =
            getMaterials(countId) as CustomResponse<List<MaterialData>>
        // Copies the loaded list, so an error response with a null body becomes an empty list and
        // nothing is deleted in the loop.
        val materialDatas = ArrayList<MaterialData>().apply { addAll(getMaterialsResponse.body.orEmpty()) }

        // Quantities and images of every material are deleted in parallel before the materials themselves
        var job = Jobs.JobFactory.get().async(Dispatchers.IO) {

            for (materialData in materialDatas) {
                launch {
                    // Quantities are looked up per material, and only their ids are passed on; a
                    // null body yields an empty id list.
                    var quantities = getMaterialDataQuantities(materialData)
                    val ids = ArrayList<Int>()
                    for (quantity in quantities.body.orEmpty())
                        ids.add(quantity.id)
                    deleteMaterialDataQuantities(ids)
                }
                launch {
                    // Images are tied to the material by its id as text, with the owner type
                    // "MaterialData".
                    deleteImages(materialData.id.toString(), "MaterialData")
                }
            }
        }
        // await returns only after every launched child has completed, so materials are never
        // deleted while their quantities or images remain.
        job.await()

        return materialsRepository.deleteMaterials(countId)

    }
}
