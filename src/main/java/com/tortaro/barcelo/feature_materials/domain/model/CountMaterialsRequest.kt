/*
 * Carries a user and a uuid, which Gson writes under the keys usuario and uuid.
 */
package com.tortaro.barcelo.feature_materials.domain.model

import com.google.gson.annotations.SerializedName

data class CountMaterialsRequest(
        @SerializedName("usuario")
        val user : String,
        @SerializedName("uuid")
        val uuid: String
)
