/*
 * Sends pending material counts to the remote repository and, on success, records what was sent
 * and stores the remote ids it returns. PrepareCountMaterialsToSend picks the counts by comparing
 * the given materials with a copy of MaterialsProperties.lastUpdatedList. The request runs in a
 * job launched on Jobs.get() with Dispatchers.IO, so invoke returns before it completes and the
 * outcome arrives only through the callback. The shared lastUpdatedList is read before sending and
 * updated after a successful reply, so it keeps the last sent counts between calls.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.di.RemoteMaterialsRepository
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialResponse
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.model.inventory.SendCountRequest
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.Properties.MaterialsProperties
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * UpdateCountMaterials use case
 */
class UpdateCountMaterials @Inject constructor(
    @RemoteMaterialsRepository private val materialsRemoteRepository: MaterialsRepository,
    private val saveCountMaterial: SaveMaterialData,
    private val prepareCountMaterialsToSend: PrepareCountMaterialsToSend,
) {
    /**
     * Sends the pending counts; on success it refreshes the last updated list and
     * stores the remote ids returned for each material.
     */
    suspend operator fun invoke(
        user: String,
        locale: String,
        inventoryRegistry: InventoryRegistry,
        materialList: List<MaterialData>,
        callback: (ErrorApp) -> Unit,
    ) {

        val countMaterialsToSend = prepareCountMaterialsToSend.invoke(
            materialList,
            MaterialsProperties.lastUpdatedList.toList()
        )

        // With nothing to send, the callback gets error code 0 at once and no request or job is
        // started.
        if (countMaterialsToSend.body.orEmpty().isEmpty()) {
            callback(ErrorApp("", 0))
            return
        }

        val sendCountRequest = SendCountRequest(
            user,
            locale,
            inventoryRegistry,
            countMaterialsToSend.body.orEmpty()
        )

        // The callback later runs on an IO thread, after this suspend function has already
        // returned.
        Jobs.get().launch(Dispatchers.IO) {
            @Suppress("USELESS_CAST") val result: CustomResponse<CountMaterialResponse?> =
                try {
                    materialsRemoteRepository.updateCountMaterials(sendCountRequest)
                        .let { CustomResponse(it.body as CountMaterialResponse?, it.errorCode) }
                } catch (e: Exception) {
                    CustomResponse(
                        body = CountMaterialResponse(-1, emptyList()),
                        errorCode = -1
                    )
                }
            // Both conditions are needed; for example, a thrown request gives -1 and goes straight
            // to the callback.
            if (result.errorCode == 0 && result.body != null) {
                // Each sent count is upserted into the shared list, keyed by code plus location: a
                // match is replaced at its index, otherwise the count is appended.
                countMaterialsToSend.body.orEmpty().forEach { countMaterialToSend ->
                    val element = MaterialsProperties.lastUpdatedList.find { lastUpdatedPosition ->
                        lastUpdatedPosition.code == countMaterialToSend.code && lastUpdatedPosition.location == countMaterialToSend.location
                    }
                    element.let {
                        if (element != null) {
                            MaterialsProperties.lastUpdatedList[MaterialsProperties.lastUpdatedList.indexOf(
                                element
                            )] = countMaterialToSend
                        } else {
                            MaterialsProperties.lastUpdatedList.add(countMaterialToSend)
                        }

                    }
                }

                (result.body as CountMaterialResponse).countMaterialResponseList.forEach { countMaterialResponse ->
                    val material = materialList.find { material ->
                        material.code == countMaterialResponse.code && material.location == countMaterialResponse.location
                    }
                    material?.remoteId = countMaterialResponse.remoteId
                    material?.let {
                        // Each save runs in its own job, so the callback below can fire before the
                        // saves finish.
                        Jobs.get()
                            .launch(Dispatchers.IO) { saveCountMaterial.invoke(material) }
                    }
                }

            }
            // The callback receives the result's error code, 0 on success and -1 when the request
            // threw.
            callback(ErrorApp("", result.errorCode))
        }
    }
}
