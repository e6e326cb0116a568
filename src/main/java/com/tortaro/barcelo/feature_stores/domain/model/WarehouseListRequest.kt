/*
 * Body sent to the remote warehouse list call; Gson writes each field under its annotated JSON
 * key.
 */
package com.tortaro.barcelo.feature_stores.domain.model

import com.google.gson.annotations.SerializedName

data class WarehouseListRequest(
        @SerializedName("User")
        val user: String,
        @SerializedName("Langu")
        val locale: String,
        @SerializedName("Centro_Codigo")
        val codeCenter: String)
