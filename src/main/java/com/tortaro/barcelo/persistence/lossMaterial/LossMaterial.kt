/*
 * Stores one material of a loss as a Room row whose fields also map to JSON names through Gson.
 * The unique index on lossInCurseId and code lets a loss hold each material code once. The status,
 * umSelected, quantityCounted and numPictures fields start at defaults and are later updated as
 * the material is counted.
 */
package com.tortaro.barcelo.persistence.lossMaterial

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Index
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * One row per material code within a loss.
 */
@Entity(
    tableName = LossMaterial.TABLE_NAME,
    indices = [
        Index(value = ["lossInCurseId", "code"], unique = true)
    ]
)
/**
 * umSelected is set from umMeasure when the object is built, so umMeasure "KG" gives "KG" and a
 * null umMeasure gives an empty string.
 */
data class LossMaterial(
    @PrimaryKey(autoGenerate = true)
    var lossMaterialId: Int = 0,

    var lossInCurseId: Int,

    @SerializedName("Material_Codigo")
    var code: String,

    @ColumnInfo(name = "name")
    @SerializedName("Material_Nombre")
    var name: String?,

    @ColumnInfo(name = "umMeasure")
    @SerializedName("Unidad_Medida")
    var umMeasure: String?,

    @ColumnInfo(name = "codeGrp")
    @SerializedName("Grupo_Articulos_Codigo")
    var codeGrp: String?,

    @ColumnInfo(name = "nameGrp")
    @SerializedName("Grupo_Articulos_Nombre")
    var nameGrp: String?,

    @ColumnInfo(name = "numerator")
    @SerializedName("Numerador")
    var numerator: Float?,

    @ColumnInfo(name = "umOrder")
    @SerializedName("Unidad_Medida_Pedido")
    var umOrder: String?,

    @ColumnInfo(name = "denominator")
    @SerializedName("Denominador")
    var denominator: Float?,

    @ColumnInfo(name = "status")
    var status: String = "NOT_COUNTED",

    @ColumnInfo(name = "umSelected")
    var umSelected: String = umMeasure ?: "",

    @ColumnInfo(name = "quantityCounted")
    var quantityCounted: String = "0",

    @ColumnInfo(name = "numPictures")
    var numPictures: Int = 0
) : LossMaterialData() {
    /**
     * Equality looks only at code, so two rows with the same code but a different loss, id or
     * count compare equal; hashCode follows the same rule.
     */
    override fun equals(other: Any?): Boolean = other is LossMaterial && this.code == other.code

    override fun hashCode(): Int = code.hashCode()

    override fun toString(): String =
        "LossMaterial: name=$name, code=$code, lossId=$lossInCurseId, id=$lossMaterialId"

    companion object {
        const val TABLE_NAME = "LossMaterial"
    }
}
