/*
 * Builds the material list for an inventory count by fetching remote inventory materials and the
 * count's local materials at the same time, then merging the two. Two child coroutines fill shared
 * local lists and flags, and the merge only runs after both finish. Remote entries are matched to
 * local ones by code and location and either update the consolidated list or go to a separate list
 * of new materials. When the local database has nothing for the count, a background job also
 * rebuilds a shared snapshot with picture names, and invoke waits for it before returning.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_images.domain.use_cases.GetImages
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialData
import com.tortaro.barcelo.feature_materials.domain.model.InventoryMaterialRequest
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.Picture
import com.tortaro.barcelo.feature_materials.domain.model.Rating
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util

import java.io.File
import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Semaphore

class GetMaterialsUseCase @Inject constructor(
    private val getCountMaterialFromLocalDBUseCase: GetCountMaterialFromLocalDBUseCase,
    private val getInventoryMaterialsFromWSUseCase: GetInventoryMaterialsFromWSUseCase,
    private val getCountMaterials: GetCountMaterials,
    private val getImages: GetImages
){
    /**
     * Set only when the local database has no materials for the count. It is not cleared at the
     * start of invoke, so a later call joins whatever job an earlier call left here.
     */
    private var lastUpdatedListJob: Job? = null
    suspend operator fun invoke(
        countId: String,
        countUuid: String,
        user: String,
        language: String,
        codeCenter: String,
        warehouseCode: String,
        providerCode: String
    ): CustomResponse <HashMap<String, Any>>{
        // Shared properties are reset first so values from a previous count are not reported while
        // this one loads.
        Properties.MaterialsProperties.lastUpdatedList = ArrayList()
        Properties.ImagesProperties.imageCount = 0
        var materialList = arrayListOf<MaterialData>()
        var ratingList = arrayListOf<Rating>()
        var consolidatedMaterialList = arrayListOf<MaterialData>()
        var newMaterialList =  arrayListOf<MaterialData>()
        // Only the remote branch overwrites this, with 0 meaning success; an exception leaves it
        // at -1, and it becomes 6 when offline with materials.
        var errorCode = -1
        var thereAreLocalMaterials = false

        // The async waits for both launched children, so await returns only after the remote and
        // local lists are filled.
        val compositeJob = Jobs.JobFactory.get().async(Dispatchers.IO){
            launch {
                val inventoryMaterialsResponse = try {
                    getInventoryMaterialsFromWSUseCase(
                        InventoryMaterialRequest(
                            user,
                            language,
                            codeCenter,
                            warehouseCode,
                            providerCode
                        )
                    )
                }catch(e:Exception){
                    CustomResponse<HashMap<String, Any>>(hashMapOf(), -1)
                }
                errorCode = inventoryMaterialsResponse.errorCode
                if (errorCode == 0){
                    // The not-null assertions rely on error code 0 always carrying MATERIALS and
                    // RATINGS lists; filterIsInstance drops any element of another type.
                    val remoteMaterialsList = (inventoryMaterialsResponse.body!!["MATERIALS"] as List<*>).filterIsInstance<MaterialData>()
                    materialList.addAll(remoteMaterialsList)

                    val inventoryRatingResponse = (inventoryMaterialsResponse.body!!["RATINGS"] as List<*>).filterIsInstance<Rating>()
                    ratingList.addAll(inventoryRatingResponse)
                }
            }
            launch {
                val localMaterialsResponse = getCountMaterialFromLocalDBUseCase(
                    countId = countId
                )
                // This flag decides later whether unmatched remote materials become new entries or
                // are appended to the consolidated list.
                if(localMaterialsResponse.body.orEmpty().isNotEmpty()){
                    thereAreLocalMaterials = true
                }
                // The fallback runs only when the local database returns nothing; a failed fetch
                // yields an empty list rather than an exception.
                val localMaterialsList =  localMaterialsResponse.body.orEmpty().ifEmpty {
                    val materialsResponse = try {
                        getCountMaterials(countUuid, user)
                    }catch (e: Exception){
                        CustomResponse<List<MaterialData>>(
                            emptyList(), - 1
                        )
                    }
                    val materialDataList = materialsResponse.body.orEmpty()
                    // The background job gets its own copy of the fetched list.
                    val copyList = ArrayList(materialDataList)

                    // This job is launched from the factory scope, not as a child of compositeJob,
                    // so the await below does not wait for it; it is joined just before returning.
                    lastUpdatedListJob = Jobs.JobFactory.get().launch(Dispatchers.IO) {
                        setupLastUpdatedList(copyList)
                    }
                    materialDataList
                }

                // Example: two materials with 2 and 3 pictures taken give an image count of 5.
                val sumOfImages =  localMaterialsList.sumOf { it: MaterialData -> it.picturesTaken }
                Properties.ImagesProperties.imageCount = sumOfImages
                consolidatedMaterialList.addAll(localMaterialsList)
            }
        }
        compositeJob.await()

        // If the remote call failed or returned nothing, the merge runs against a copy of the
        // consolidated list. Each entry then matches itself and is only restamped with countUuid.
        if (materialList.isEmpty()){
            materialList = ArrayList(consolidatedMaterialList)
        }
        // find returns the first local entry with the same code and location, so duplicates beyond
        // the first are never updated.
        materialList.forEach { dataFromWS ->
            val dataFromLocalDB = consolidatedMaterialList.find {
                it.code == dataFromWS.code && it.location == dataFromWS.location
            }
            if (dataFromLocalDB == null){
                // Example: local has A at L1, remote has A at L1 and B at L2; B goes to
                // NEW_MATERIALS with isNew set. With no local materials it would be appended to
                // MATERIALS instead.
                if(thereAreLocalMaterials){
                    newMaterialList.add(
                        dataFromWS.copy(
                            countId = countUuid,
                            isNew = true
                        )
                    )
                }else{
                    consolidatedMaterialList.add(
                        dataFromWS.copy(
                            countId = countUuid
                        )
                    )
                }
            }
            else{
                // When remote has a visible value and local has none, the local entry stays
                // unchanged in MATERIALS. An updated copy marked new is added to NEW_MATERIALS.
                if (dataFromWS.visible.isNotBlank() && dataFromLocalDB.visible.isBlank()){
                    newMaterialList.add(
                        dataFromLocalDB.copy(
                            visible = dataFromWS.visible,
                            qrCode = dataFromWS.qrCode,
                            eanCode = dataFromWS.eanCode,
                            rating = dataFromWS.rating,
                            countId = countUuid,
                            isNew = true
                        )
                    )
                }else{
                    // indexOf relies on equality, so it finds the first entry equal to the matched
                    // one.
                    val indexOf = consolidatedMaterialList.indexOf(dataFromLocalDB)
                    consolidatedMaterialList[indexOf] = dataFromLocalDB.copy(
                        visible = dataFromWS.visible,
                        qrCode = dataFromWS.qrCode,
                        eanCode = dataFromWS.eanCode,
                        rating = dataFromWS.rating,
                        countId = countUuid
                    )
                }
            }
        }
        // Connectivity is checked only after merging; being offline changes the code only if the
        // consolidated list is non-empty.
        val connectivity = Util.checkConnectivity()
        if (!connectivity){
            // Offline but with materials available: report error code 6
            errorCode = if (consolidatedMaterialList.isNotEmpty()){
                6
            }else{
                errorCode
            }
        }
        // Joining here makes sure lastUpdatedList is filled before the caller gets the response.
        lastUpdatedListJob?.join()
        val body =  hashMapOf<String, Any>(
            "MATERIALS" to consolidatedMaterialList,
            "RATINGS" to ratingList,
            "NEW_MATERIALS" to newMaterialList

        )
        return CustomResponse(body, errorCode)
    }

    /**
     * Fetches images for each material in parallel child coroutines and builds CountMaterialData
     * entries. It publishes the list to lastUpdatedList only after every child completes.
     */
    private suspend fun setupLastUpdatedList(materialDataList: List<MaterialData>){
        Jobs.JobFactory.get().async(Dispatchers.IO) {
            val countMaterialDataList = ArrayList<CountMaterialData>()
            // A single-permit semaphore serializes the adds, since ArrayList is not safe for
            // concurrent writes.
            val semaphore = Semaphore(1)
            async{
                materialDataList.forEach { materialData ->

                    launch {
                        val imagesResponse = getImages(
                            materialData.id.toString(),
                            MaterialData::class.java.simpleName
                        )
                        val pictureList = arrayListOf<Picture>()
                        val remoteImageList = imagesResponse.body.orEmpty()
                        remoteImageList.forEach { image ->
                            val file = File(image.path)
                            val picture = Picture(
                                name = file.name,
                                binary = StringBuilder("")
                            )
                            pictureList.add(picture)
                        }
                        semaphore.acquire()
                        countMaterialDataList.add(
                            CountMaterialData(
                                remoteId= materialData.remoteId,
                                code = materialData.code,
                                name = materialData.name,
                                unit = materialData.unit,
                                groupCode = materialData.groupCode,
                                groupName = materialData.groupName,
                                expiration = materialData.expiration,
                                quantity = materialData.quantity,
                                location = materialData.location,
                                pictures = pictureList
                            )
                        )
                        semaphore.release()
                    }
                }
            }.await()
            // Assigned once after the inner await, so this call never publishes a partly built
            // list.
            Properties.MaterialsProperties.lastUpdatedList = countMaterialDataList
        }.await()
    }


}
