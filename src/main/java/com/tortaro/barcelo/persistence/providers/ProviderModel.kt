/*
 * Room table that keeps a single code string per row, with Gson mapping the field as "code".
 */
package com.tortaro.barcelo.persistence.providers

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = ProviderModel.TABLE_NAME)
data class ProviderModel(
    @SerializedName("code")
    var code: String = ""
) {

    @PrimaryKey
    var providerId = 0

    companion object {
        const val TABLE_NAME = "ProviderModel"
    }
}
