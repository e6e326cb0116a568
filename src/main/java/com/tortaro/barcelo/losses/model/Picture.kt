/*
 * Holds one picture as a name plus its content kept in a StringBuilder, serialized under the keys
 * "nombre" and "binario".
 */
package com.tortaro.barcelo.losses.model

import com.google.gson.annotations.SerializedName

data class Picture (       @SerializedName("nombre")
                           val name: String,
                           @SerializedName("binario")
                           val binary : StringBuilder
):Any(){

    override fun toString(): String {
        return "{ name: $name }"
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Picture) return false

        if (name != other.name) return false
        // StringBuilder keeps Object's identity equals, so this matches only when both pictures
        // share the same builder instance, not merely equal text.
        if (binary != other.binary) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + binary.hashCode()
        return result
    }


}
