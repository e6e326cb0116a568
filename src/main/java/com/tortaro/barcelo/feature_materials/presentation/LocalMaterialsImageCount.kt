package com.tortaro.barcelo.feature_materials.presentation

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.util.Properties

class LocalMaterialsImageCount (
    private val localMaterialsResponse: CustomResponse<List<MaterialData>>
){
    suspend fun run(){

        var count = 0

        localMaterialsResponse.body.forEach {
            // Sums picturesTaken over all local materials, e.g. 2, 0 and 3 give 5.
            count += it.picturesTaken.toInt()
        }

        // Overwrites the shared count; an empty body sets it to zero.
        Properties.ImagesProperties.imageCount = count
    }
}
