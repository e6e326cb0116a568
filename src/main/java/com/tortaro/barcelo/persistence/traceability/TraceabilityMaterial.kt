/*
 * Room entity for traceability material rows, storing order, position, expiration, quantity and
 * lot as nullable strings, each row keyed by a generated integer id.
 */
package com.tortaro.barcelo.persistence.traceability

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = TraceabilityMaterial.TABLE_NAME)
data class TraceabilityMaterial(
        var orderID: String? = null,
        var position: String? = null,
        var expiration: String? = null,
        var quantity: String? = null,
        var lot: String? = null
) {
    companion object {
        const val TABLE_NAME:String = "TraceabilityMaterial"
    }

    /**
     * Declared in the body, so data-class equals, hashCode and copy ignore it; 0 means unset, so
     * SQLite assigns the id on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var traceabilityID: Int = 0
}
