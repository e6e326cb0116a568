/*
 * Room DAO for TraceabilityMaterial that reads and deletes rows matched on order, position and id,
 * empties the table and inserts new rows.
 */
package com.tortaro.barcelo.persistence.traceability

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TraceabilityMaterialDAO {
    @Query("SELECT * FROM TraceabilityMaterial WHERE orderId = :orderID AND position = :position " +
            "AND traceabilityID = :traceabilityID " )
    /**
     * traceabilityID is the primary key, so at most one row matches.
     */
    fun getTraceabilityMaterialList(orderID:String?, position:String?, traceabilityID: String?):List<TraceabilityMaterial>?

    @Query("DELETE FROM TraceabilityMaterial WHERE orderId = :orderID AND position = :position " +
                                  "AND traceabilityID = :traceabilityID" )
    /**
     * Room binds parameters by name, so their order here differs harmlessly from the query's.
     */
    fun delete(position:String?, orderID:String?, traceabilityID: String?)

    /**
     * WHERE 1 is always true, so every row is removed.
     */
    @Query("DELETE FROM TraceabilityMaterial WHERE 1" )
    fun deleteAll()

    /**
     * Uses Room's default abort on conflict; an id of 0 gets a generated key.
     */
    @Insert
    fun insert (traceabilityMaterial: TraceabilityMaterial)
}
