/*
 * Models a rating whose name Gson reads from the nombre key, plus a checked flag that Gson skips
 * because it is transient.
 */
package com.tortaro.barcelo.feature_materials.domain.model

import com.google.gson.annotations.SerializedName

data class Rating (

    @SerializedName("nombre")
    val name: String,

    @Transient
    var checked: Boolean = false
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as Rating

        if (name != other.name) return false
        return checked == other.checked
    }

    override fun hashCode(): Int {
        // Both name and checked feed the hash, so flipping checked changes the hash of an instance
        // already stored.
        return name.hashCode() * 31 + checked.hashCode()
    }
}
