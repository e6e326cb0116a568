/*
 * Describes one inventory count record that is both stored as a Room table row and read or written
 * as JSON with Gson. Most properties use the same key for their column and their JSON field, so a
 * record parsed from a server reply can be stored without renaming anything. The ratings list
 * exists only in JSON: it is marked to be ignored as a column. The secondary constructor leaves
 * ratings out, so records built through it start with an empty list.
 */
package com.tortaro.barcelo.feature_registry.domain.model.inventory

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

/**
 * The id is the primary key, kept in the column idField; Room never generates it, so callers must
 * supply a unique value. The id and uuid have no serialized name, so their JSON keys are the
 * property names. The writer and provider names and signatures, plus name, may be null; every
 * other string must be present. The secondary constructor passes emptyList() between ownerId and
 * username, so reordering the primary parameters would shift those arguments.
 */
@Entity
data class InventoryRegistry(
    @PrimaryKey(autoGenerate = false)
    @ColumnInfo(name = "idField")
    val id: String,

    @ColumnInfo(name = "uuid")
    val uuid: String = "",

    @SerializedName("inventoryId")
    @ColumnInfo(name = "inventoryId")
    val inventoryId: Int = 0,
    
    @SerializedName("estado")
    @ColumnInfo(name = "estado")
    val state: Int = 0,

    @SerializedName("codigo_centro")
    @ColumnInfo(name = "codigo_centro")
    val codeCenter: String,

    @SerializedName("nombre_centro")
    @ColumnInfo(name = "nombre_centro")
    val nameCenter: String,

    @SerializedName("codigo_almacen")
    @ColumnInfo(name = "codigo_almacen")
    val codeWarehouse: String,

    @SerializedName("nombre_almacen")
    @ColumnInfo(name = "nombre_almacen")
    val nameWarehouse: String,

    @SerializedName("codigo_proveedor")
    @ColumnInfo(name = "codigo_proveedor")
    val codeStockType: String,

    @SerializedName("nombre_proveedor")
    @ColumnInfo(name = "nombre_proveedor")
    val nameStockType: String,

    @SerializedName("comentario")
    @ColumnInfo(name = "comentario")
    val comment: String = "",

    @SerializedName("fecha")
    @ColumnInfo(name = "fecha")
    val date: String,

    @SerializedName("contador")
    @ColumnInfo(name = "contador")
    val counterName: String,

    @SerializedName("firma_contador")
    @ColumnInfo(name = "firma_contador")
    val counterSignature: String,

    @SerializedName("tomador")
    @ColumnInfo(name = "tomador")
    val writerName: String?,

    @SerializedName("firma_tomador")
    @ColumnInfo(name = "firma_tomador")
    val writerSignature: String?,

    @SerializedName("proveedor")
    @ColumnInfo(name = "proveedor")
    val providerName: String?,

    @SerializedName("firma_proveedor")
    @ColumnInfo(name = "firma_proveedor")
    val providerSignature: String?,

    @SerializedName("id_propietario")
    @ColumnInfo(name = "id_propietario")
    val ownerId: String,

    @SerializedName("clasificaciones")
    @Ignore
    var ratings: List<String> = emptyList(),

    @SerializedName("usuario")
    @ColumnInfo(name = "usuario")
    val username: String = "",

    @SerializedName("nombre")
    @ColumnInfo(name = "nombre")
    val name: String? = ""
) {
    // Builds a registry without ratings; they start out empty.
    constructor(
        id: String = "",
        uuid: String = "",
        inventoryId: Int = 0,
        state: Int = 0,
        codeCenter: String,
        nameCenter: String,
        codeWarehouse: String,
        nameWarehouse: String,
        codeStockType: String,
        nameStockType: String,
        comment: String,
        date: String,
        counterName: String,
        counterSignature: String,
        writerName: String?,
        writerSignature: String?,
        providerName: String?,
        providerSignature: String?,
        ownerId: String,
        username: String = "",
        name: String? = ""
    ) : this(
        id,
        uuid,
        inventoryId,
        state,
        codeCenter,
        nameCenter,
        codeWarehouse,
        nameWarehouse,
        codeStockType,
        nameStockType,
        comment,
        date,
        counterName,
        counterSignature,
        writerName,
        writerSignature,
        providerName,
        providerSignature,
        ownerId,
        emptyList(),
        username,
        name
    )
}
