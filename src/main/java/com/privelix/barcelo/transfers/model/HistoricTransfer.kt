/*
 * A past transfer as parsed by Gson. Each property takes its value from the JSON key in its
 * annotation, so renaming a property is harmless, but editing an annotation string changes which
 * key is read. Import date and time stay as unparsed strings.
 */
package com.privelix.barcelo.transfers.model

import com.google.gson.annotations.SerializedName

data class HistoricTransfer(
        @SerializedName("clave") val id : Int,
        @SerializedName("codigo_proveedor") val codeProvider : String,
        @SerializedName("nombre_proveedor") val nameProvider: String,
        @SerializedName("fecha_importacion") val impDate : String,
        @SerializedName("hora_importacion") val impTime : String,
        @SerializedName("almacen_sol") val solicitantWarehouse : String,
        @SerializedName("almacen_sum") val supplierWarehouse : String
)
