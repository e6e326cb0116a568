/*
 * Gson maps the header, type and description keys onto this class. toString returns the
 * description in sentence case, for example "BROKEN BOX" becomes "Broken box".
 */
package com.tortaro.barcelo.merchandise.entries.incidence.model

import com.google.gson.annotations.SerializedName

class IncidenceWS {

    @SerializedName("header")
    var header: Boolean? = null

    @SerializedName("type")
    var type: String? = null

    @SerializedName("description")
    var description: String = ""

    override fun toString(): String {
        var description = description.lowercase()
        // Without this check, description[0] would throw on an empty description.
        if ( description.isNotEmpty() ) {
            description = description[0].uppercase() + description. substring(1)
        }
        return description
    }
}
