/*
 * Loads a registry's materials from a remote service and from local storage at the same time, then
 * merges them into one result. Both loads run as child coroutines of a single `async` block, and
 * the merge starts only after that block finishes. Each remote item is matched to a local item by
 * code, location and registry id, and then either becomes a new entry or updates the local one.
 * The result map holds the merged materials, the remote ratings and the new materials, plus an
 * error code that depends on the remote call and on connectivity.
 */
package com.tortaro.barcelo.requests.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.InventoryMaterialRequest
import com.tortaro.barcelo.feature_materials.domain.model.Rating
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class GetMaterialsUseCase @Inject constructor(
    private val getRequestsMaterialsFromWSUseCase: GetRequestsMaterialsFromWSUseCase,
    private val getRequestsLocalMaterials: GetRequestsLocalMaterials
) {

    private var lastUpdatedListJob: Job? = null

    suspend operator fun invoke(
        registryId: Long,
        user: String?,
        language: String?,
        codeCenter: String?,
        warehouseCode: String?,
        providerCode: String?
    ): CustomResponse<HashMap<String, Any>> {

        // Resets the shared `Properties.MaterialsProperties.lastUpdatedList` to a fresh list at
        // the start of every call.
        Properties.MaterialsProperties.lastUpdatedList = ArrayList()

        var errorCode = -1
        var remoteMaterialList = arrayListOf<RequestMaterialData>()
        val ratings = arrayListOf<Rating>()
        val materials = arrayListOf<RequestMaterialData>()
        val newMaterials = arrayListOf<RequestMaterialData>()
        var thereAreLocalMaterials = false

        // Both `launch` calls are children of this `async`, so `await()` returns only after the
        // remote load and the local load have both completed.
        val job = Jobs.JobFactory.get().async(Dispatchers.IO) {

            //Load remote materials
            launch {
                val response = try {
                    getRequestsMaterialsFromWSUseCase(
                        InventoryMaterialRequest(
                            user = user ?: "",
                            language = language ?: "",
                            codeCenter = codeCenter ?: "",
                            warehouseCode = warehouseCode ?: "",
                            providerCode = providerCode ?: "",
                        )
                    )
                } catch (ex: Exception) {
                    // If the remote call throws, the result is an empty body with code -1, so no
                    // remote materials or ratings are collected.
                    CustomResponse(hashMapOf<String, Any>(), -1)
                }
                errorCode = response.errorCode

                //Collect the remote materials and ratings
                if (response.errorCode == 0) {
                    // Only list elements of the expected type are kept; elements of any other type
                    // are dropped without error.
                    val materialList = (response.body!!["MATERIALS"] as List<*>)
                        .filterIsInstance<RequestMaterialData>()

                    remoteMaterialList.addAll(materialList)

                    val ratingsList = (response.body!!["RATINGS"] as List<*>)
                        .filterIsInstance<Rating>()

                    ratings.addAll(ratingsList)
                }
            }

            //Load local Materials
            launch {
                val response = getRequestsLocalMaterials(registryId.toString())

                // The flag is set only when the local body is non-empty, and it later decides
                // whether unmatched remote items go to `newMaterials` or straight into
                // `materials`.
                if (!response.body.isNullOrEmpty()) {

                    thereAreLocalMaterials = true

                    val localMaterials = response.body.orEmpty()
                        .filterIsInstance<RequestMaterialData>()

                    materials.addAll(localMaterials)
                }
            }
        }
        job.await()

        //If there are no remote materials, use the local materials instead
        if (remoteMaterialList.isEmpty()) {
            // With no remote data, the local list itself is merged. Each item then matches itself,
            // and because its status equals itself it reaches the last branch, where `isNew` takes
            // its own status.
            remoteMaterialList = materials.toMutableList() as ArrayList<RequestMaterialData>
        }

        //Compare the remote and local materials to merge them
        remoteMaterialList.forEach { rm ->
            val lm = materials.firstOrNull { it.code == rm.code && it.location == rm.location && it.registryId == registryId }

            if(lm == null){
                if(thereAreLocalMaterials){
                    // "X" in `isNew` marks a remote item that has no local counterpart while local
                    // data exists.
                    newMaterials.add(rm.copy(isNew = "X", registryId = registryId))
                }else{
                    materials.add(rm.copy(registryId = registryId))
                }
            } else if(rm.status.isNotBlank() && lm.status.isBlank()){

                val eanCode = rm.eanCode

                val qrCode = rm.qrCode

                newMaterials.add(lm.copy(
                    registryId = registryId,
                    eanCode = eanCode,
                    qrCode = qrCode,
                    status = rm.status,
                    isNew = "X",
                    rating = rm.rating,
                ))
            }else {

                // `lm` was taken from `materials`, so this index lookup finds an equal element.
                val index = materials.indexOf(lm)

                val eanCode = rm.eanCode

                val qrCode = rm.qrCode

                // Here the remote status goes into isNew, and the local status is kept.
                val updatedMaterial = lm.copy(
                    registryId = registryId,
                    eanCode = eanCode,
                    qrCode = qrCode,
                    isNew = rm.status,
                    rating = rm.rating,
                )

                materials[index] = updatedMaterial
            }
        }

        //If local materials is not empty, but there is not internet connection, we should return it
        if(!Util.checkConnectivity()){
            if(materials.isNotEmpty()){
                errorCode = 6
            }
        }

        lastUpdatedListJob?.join()

        // The caller reads the results under the keys "MATERIALS", "RATINGS" and "NEW_MATERIALS".
        val map: HashMap<String, Any> = hashMapOf()
        map["MATERIALS"] = materials
        map["RATINGS"] = ratings
        map["NEW_MATERIALS"] = newMaterials

        return CustomResponse(map, errorCode)
    }
}
