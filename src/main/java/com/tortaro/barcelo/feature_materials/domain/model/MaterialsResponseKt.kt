/*
 * Turns an InventoryMaterial into a MaterialData by copying its catalogue fields and clearing all
 * counting state; JvmName sets the Java class name for this file.
 */
@file:JvmName("MaterialsResponseKt")

package com.tortaro.barcelo.feature_materials.domain.model

/**
 * id and remoteId are 0, countId is empty, and eanCode, expiration and quantity are null; the
 * remaining fields take their defaults.
 */
fun InventoryMaterial.toMaterialData(): MaterialData =
    MaterialData(
        id = 0,
        code = this.code,
        name = this.name,
        unit = this.unit,
        groupCode =  this.groupCode,
        groupName = this.groupName,
        visible = this.visible,
        qrCode = this.qrCode,
        eanCode = null,
        location = this.location,
        rating = this.rating,
        order =  this.order,
        expiration = null,
        quantity = null,
        remoteId = 0,
        countId = ""
    )
