/*
 * Serves as both a Room row and a Gson item for one supplier per store and center. isSlogan is
 * UI-only and is not stored.
 */
package com.tortaro.barcelo.feature_stock_types.domain.model

import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = StockType.TABLE_NAME)
data class StockType(
    @SerializedName("Proveedor_Nombre")
    var provName: String,
    @SerializedName("Proveedor_Codigo")
    var provCode: String = "",
    @SerializedName("Almacen_Codigo")
    var codeStore: String = "",
    @SerializedName("Centro_Codigo")
    var codeCenter: String = "",
    @Ignore var isSlogan: Boolean = false
){

    /**
     * Starts at 0 so Room assigns an id on insert. It is declared in the class body, so equals,
     * hashCode and copy ignore it.
     */
    @PrimaryKey(autoGenerate = true)
    var stockTypeId : Int  = 0

    companion object {
        const val TABLE_NAME = "StockType"
    }

}
