/*
 * Room entity for one material line within a transfer, filled from JSON through its Gson
 * serialized names. The counting state lives in status, umSelected and quantityCounted, which
 * start as NOT_COUNTED, the base unit (or "" when umMeasure is null) and zero.
 */
package com.tortaro.barcelo.persistence.transferMaterial

import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The unique pair lets a transfer hold each material code only once, which the DAO's REPLACE
 * inserts rely on.
 */
@Entity(
    tableName = TransferMaterial.TABLE_NAME,
    indices = [Index(value = ["transferInCurseId", "code"], unique = true)]
)
data class TransferMaterial (

    @PrimaryKey(autoGenerate = true)
    var transferMaterialId: Int = 0,

    var transferInCurseId: Int,

    @SerializedName("Material_Codigo")
    var code: String,

    @SerializedName("Material_Nombre")
    var name: String?,

    @SerializedName("Unidad_Medida")
    var umMeasure: String?,

    @SerializedName("Grupo_Articulos_Codigo")
    var codeGrp: String?,

    @SerializedName("Grupo_Articulos_Nombre")
    var nameGrp: String?,

    @SerializedName("Numerador")
    var numerator: Float?,

    @SerializedName("Unidad_Medida_Pedido")
    var umOrder: String?,

    @SerializedName("Denominador")
    var denominator: Float?,

    var status: String = "NOT_COUNTED",

    var umSelected: String = umMeasure ?: "",

    var quantityCounted: Float = 0f

) : TransferMaterialData() {

    companion object {
        const val TABLE_NAME = "TransferMaterial"
    }

    /**
     * Equality and hash use code alone, so materials from different transfers with the same code
     * match in sets and maps.
     */
    override fun equals(other: Any?): Boolean {
        if (other !is TransferMaterial) return false
        return code == other.code
    }

    override fun hashCode(): Int = code.hashCode()

    override fun toString(): String {
        return "TransferMaterial: name=$name, code=$code, transferId=$transferInCurseId, id=$transferMaterialId"
    }
}
