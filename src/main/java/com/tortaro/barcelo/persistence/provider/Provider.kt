/*
 * Room table of providers, stored with three optional text fields plus an integer key, and
 * serialized by Gson under the same field names.
 */
package com.tortaro.barcelo.persistence.provider

import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = Provider.TABLE_NAME)
data class Provider(
    @SerializedName("name")
    var name: String? = null,
    @SerializedName("sapOrProviderSelected")
    var sapOrProviderSelected: String? = null,
    @SerializedName("sortName")
    var sortName: String? = null
) {

    @PrimaryKey
    var providerId = 0

    companion object {
        const val TABLE_NAME = "Provider"
    }
}
