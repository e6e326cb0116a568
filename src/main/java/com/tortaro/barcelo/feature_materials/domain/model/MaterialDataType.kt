/*
 * Declares the fields shared by material records; id is the only var, so implementers must allow
 * it to be reassigned.
 */
package com.tortaro.barcelo.feature_materials.domain.model

interface MaterialDataType {
    var id:Int
    val code:String
    val name:String
    val location:String
    val groupCode:String
    val groupName:String
    val order:String
    val rating:String
}
