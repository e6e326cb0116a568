/*
 * Describes one counted material within a loss report: its group, quantity, unit and attached
 * pictures, mapped to JSON keys through Gson annotations. The hand-written equals and hashCode
 * cover all seven fields. Two registers therefore match only when every field matches, including
 * the nested Pictures.
 */
package com.tortaro.barcelo.losses.model

import com.google.gson.annotations.SerializedName

data class MaterialRegister( @SerializedName("codigo_grupo")
                             val codeGroup: String?,
                             @SerializedName("nombre_grupo")
                             val nameGroup: String?,
                             @SerializedName("material")
                             val codeMaterial: String,
                             @SerializedName("nombre_material")
                             val nameMaterial: String?,
                             @SerializedName("cantidad")
                             val quantityCounted: String,
                             @SerializedName("unidad")
                             val unitMeasure: String,
                             @SerializedName("fotos")
                             val pictures: Pictures):Any(){

    /**
     * quantityCounted and unitMeasure are compared as text, so "1" and "1.0" count as different
     * quantities; pictures equality goes down through Pictures to each Picture.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is MaterialRegister) return false

        if (codeGroup != other.codeGroup) return false
        if (nameGroup != other.nameGroup) return false
        if (codeMaterial != other.codeMaterial) return false
        if (nameMaterial != other.nameMaterial) return false
        if (quantityCounted != other.quantityCounted) return false
        if (unitMeasure != other.unitMeasure) return false
        if (pictures != other.pictures) return false

        return true
    }

    override fun hashCode(): Int {
        // Nullable fields contribute 0, so a register with null codeGroup and nameGroup starts the
        // fold at 0, and 31 * 0 + 0 = 0 before codeMaterial is mixed in.
        var result = codeGroup?.hashCode() ?: 0
        result = 31 * result + (nameGroup?.hashCode() ?: 0)
        result = 31 * result + codeMaterial.hashCode()
        result = 31 * result + (nameMaterial?.hashCode() ?: 0)
        result = 31 * result + quantityCounted.hashCode()
        result = 31 * result + unitMeasure.hashCode()
        result = 31 * result + pictures.hashCode()
        return result
    }

    override fun toString(): String {
        return "MaterialRegister(codeGroup=$codeGroup, nameGroup=$nameGroup, codeMaterial=$codeMaterial, nameMaterial=$nameMaterial, quantityCounted=$quantityCounted, unitMeasure=$unitMeasure, pictures=$pictures)"
    }


}
