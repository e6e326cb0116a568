package com.tortaro.barcelo.feature_materials.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Data Class que almacena los datos de un material.
 */
data class RequestMaterialData(
    override var id: Int,
    @SerializedName("materialCodigo")
    override val code: String,
    @SerializedName("materialNombre")
    override val name: String,
    @SerializedName("grupoArticulosCodigo")
    override val groupCode: String,
    @SerializedName("grupoArticulosNombre")
    override val groupName: String,
    @SerializedName("visible")
    val status: String,
    @SerializedName("cantidadBase")
    val quantityBase: String,
    @SerializedName("unidadMedida")
    val um: String?,
    @SerializedName("unidadPedido")
    val umOrder: String,
    @SerializedName("cantidadPedido")
    var quantityOrder: String,
    @SerializedName("precio")
    val unitPrice: Float,
    @SerializedName("codigoQR")
    var qrCode: String,
    @SerializedName("ubicacion")
    override val location: String,
    @SerializedName("orden")
    override val order: String,
    @SerializedName("clasificacion")
    override val rating: String = "",
    @SerializedName("unidadBase")
    val umBase: String,
    @SerializedName("moneda")
    var currency: String,
    var umSelected: String? = "",
    val eanCode: String? = "",
    val numeratorOrder: Float = 0.0f,
    val numeratorBase: Float = 0.0f,
    var picturesTaken: Int = 0,
    var comment: String?,
    val isNew: String?,
    var quantity: String? = "",
    val registryId: Long?,
    var position: Long?,
    override val category: String?,
    var isFav: Boolean = false

) : RequestMaterialDataType
