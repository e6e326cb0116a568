/*
 * Gson request body that carries one user and a list of uuids under the JSON key lista_uuids.
 */
package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName

data class CountsOwnershipRequest(
    @SerializedName("usuario")
    val user:String,
    @SerializedName("lista_uuids")
    val uuids:List<String>
)
