/*
 * Describes a warehouse with name, code, a mutable favorite flag and an optional central that
 * defaults to the empty string; equality and hashing cover all four fields.
 */
package com.tortaro.barcelo.losses.model

data class Warehouse(val name: String, val code : String, var favorite: Boolean, val central: String = ""): Any(){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Warehouse) return false

        if (name != other.name) return false
        if (code != other.code) return false
        // favorite takes part in equality, so the same warehouse compares unequal before and after
        // its flag is toggled.
        if (favorite != other.favorite) return false
        if (central != other.central) return false

        return true
    }

    override fun hashCode(): Int {
        var result = name.hashCode()
        result = 31 * result + code.hashCode()
        result = 31 * result + favorite.hashCode()
        result = 31 * result + central.hashCode()
        return result
    }

    override fun toString(): String {
        return "Warehouse(name=$name, code=$code, favorite=$favorite, central=$central)"
    }


}
