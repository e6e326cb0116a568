/*
 * Marks a material group in the loss-material list; equality and hashing use only code, ignoring
 * name and the mutable dropped flag.
 */
package com.tortaro.barcelo.losses.model

import com.tortaro.barcelo.persistence.lossMaterial.LossMaterialData

data class GroupHeader(val name: String, val code: String, var dropped:Boolean = true) : LossMaterialData(){

    override fun equals(other: Any?) =
        (other is GroupHeader) && code == other.code

    override fun hashCode() = code.hashCode()

    override fun toString() = "GroupHeader(name=$name, code=$code, dropped=$dropped)"


}
