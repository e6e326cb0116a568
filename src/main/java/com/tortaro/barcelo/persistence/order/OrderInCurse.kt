/*
 * Room entity for an order in progress. Its row key is a generated number, so several rows can
 * share the same orderId.
 */
package com.tortaro.barcelo.persistence.order

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = OrderInCurse.TABLE_NAME)
data class OrderInCurse(

    val orderId: String,
    val comments: String?,
    val date: String?,
    val dateUser: String?,
    val order: String?,
    val reference: String?,
    val url :String = "",
    val receptorDelivery :String?,
    val isFromDeliverySelected :Boolean?,
    val temperature: String?,
    val truckStatus: String?,
    val driverStatus: String?,
    val warehouseCode : String = "",
    val images: Int = 0
){
    /**
     * Kept out of the constructor, so equals, hashCode and copy ignore it. At 0, Room gives each
     * new row a fresh id.
     */
    @PrimaryKey(autoGenerate = true)
    var orderInCurseId = 0

    companion object{
        const val TABLE_NAME = "OrderInCurse"
    }
}
