/*
 * A list header carrying a code, a name and a mutable dropped flag, which starts as true.
 */
package com.privelix.barcelo.transfers.model

import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterialData

/**
 * Equality and hash use only code, so changing dropped or name never alters a header's identity in
 * sets or maps.
 */
data class GroupHeader(val name : String, val code : String, var dropped : Boolean = true) : TransferMaterialData(){
    override fun equals(other: Any?): Boolean {
        if (other is GroupHeader)
            return code == other.code
        return false
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }
}
