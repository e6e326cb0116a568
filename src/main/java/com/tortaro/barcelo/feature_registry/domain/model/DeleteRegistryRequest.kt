/*
 * Gson request body carrying a list of UUID strings.
 */
package com.tortaro.barcelo.feature_registry.domain.model

import com.google.gson.annotations.SerializedName

data class DeleteRegistryRequest(
    @SerializedName("Lista_Uuids_Conteos") val uuidList : List<String>
)
