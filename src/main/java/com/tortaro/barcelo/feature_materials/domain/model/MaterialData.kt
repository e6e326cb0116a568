/*
 * Models one material as catalogue fields plus mutable counting state, and implements
 * MaterialDataType so code typed to that interface can read the shared fields.
 */
package com.tortaro.barcelo.feature_materials.domain.model

/**
 * Unless given, remoteId, timesCounted and picturesTaken start at 0 and isNew at false.
 */
data class MaterialData(
    override var id: Int,

    override val code: String,

    override val name: String,

    val unit: String,

    override val groupCode: String,

    override val groupName: String,

    val visible: String,

    val qrCode:String,

    val eanCode:String?,

    override val location:String,

    override val order:String,

    override val rating:String,

    var expiration:String?,

    var quantity:String?,

    var remoteId: Int = 0,

    var countId:String,

    var timesCounted:Int = 0,

    var picturesTaken:Int = 0,

    val isNew:Boolean = false
): MaterialDataType
