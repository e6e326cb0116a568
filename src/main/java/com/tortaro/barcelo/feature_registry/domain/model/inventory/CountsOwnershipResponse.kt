/*
 * Gson response model that carries an integer error code from codigo_error and a list of owner id
 * strings from lista_id_propietarios.
 */
package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName

data class CountsOwnershipResponse(
    @SerializedName("codigo_error")
    val errorCode:Int,
    @SerializedName("lista_id_propietarios")
    val ownerIds:List<String>
)
