/*
 * Holds one material line of an order, filled by Gson from JSON under the keys given in
 * @SerializedName, while unannotated fields map by their own names and carry reception and
 * traceability state. Local fields hold reception counts, the chosen unit and flags for
 * incidences, returns and traceability.
 */
package com.tortaro.barcelo.persistence.material

import com.google.gson.annotations.SerializedName
import com.tortaro.barcelo.model.module.Traceabilitys

/**
 * Every parameter has a default, so instances can be built with no arguments. umSelected takes the
 * umOrder value passed at construction, so LineMaterial(umOrder = "KG") starts with umSelected =
 * "KG" unless umSelected is also given. codeMaterial is never null and defaults to "0".
 */
data class LineMaterial (
        var lineMaterialId: Int = 0,

        @SerializedName("posicion")
        var position: String? = null,

        @SerializedName("texto")
        var text: String? = null,

        @SerializedName("codigo_mat")
        var codeMaterial: String = "0",

        @SerializedName("codigo_alm")
        var codeStore: String? = null,

        @SerializedName("nombre_alm")
        var nameStore: String? = null,

        @SerializedName("codigo_grp")
        var codeGrp: String? = null,

        @SerializedName("nombre_grp")
        var nameGrp: String? = null,

        @SerializedName("codigo_matprov")
        var codeMatProv: String? = null,

        @SerializedName("nombre_matprov")
        var nameMatProv: String? = null,

        @SerializedName("cantidad_pedido")
        var quantityOrder: Float? = null,

        @SerializedName("um_pedido")
        var umOrder: String? = null,

        @SerializedName("cantidad_base")
        var quantityBase: String? = null,

        @SerializedName("um_base")
        var umBase: String? = null,

        @SerializedName("stock_especial")
        var stockSpecial: String? = null,

        @SerializedName("trazabilidad")
        var traceability: Boolean = false,

        @SerializedName("temperatura_camion")
        var tempTruck: String? = null,

        @SerializedName("pedido_devolucion")
        var markedReturn: Boolean? = false,

        var status: String? = null,

        var isHasIncidence : Boolean = false,

        @SerializedName("trazas")
        var traceabilityDelivery: Traceabilitys = Traceabilitys(ArrayList()),

        var manual: String = "",

        var umSelected: String? = umOrder,

        var isLineOriginFromOrder: Boolean = true,

        var isCreated: Boolean = false,

        var received: String = "",

        var notReceived: String = "",

        var deliveryFinal: String = "",

        var quantityReceived: Float = 0F,

        var quantityDeliveryPosition: Float = 0F,

        var temperature : String? = null,

        var isExistInDeliveryAndOrder : Boolean = false,

        var isTraceabilityActive : Boolean = false,

        var orderID : String? = null

){

    // Shared table name, "LineMaterial", read through the class without an instance.
    companion object {
        const val TABLE_NAME = "LineMaterial"
    }

}
