/*
 * Room access to OrderInCurse rows by orderId. On insert, REPLACE applies only to clashes on the
 * generated key. An entity left at id 0 gets a new row, so rows for the same orderId can build up.
 */
package com.tortaro.barcelo.persistence.order

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface OrderInCurseDAO {

    //region Process Insert
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertOrderInCurse(orderInCurse: OrderInCurse)
    //endregion

    //region Process Delete
    @Query("DELETE FROM OrderInCurse where OrderId = :orderId")
    fun deleteOrderInCurse(orderId: String): Int
    //endregion

    //region Process Query
    @Query("SELECT * FROM OrderInCurse ")
    fun getAllOrderInCurse(): List<OrderInCurse>

    /**
     * Returns a list because several rows may share one orderId. An empty list means there is no
     * order in progress.
     */
    @Query("SELECT * FROM OrderInCurse where OrderId = :orderId")
    fun getOrderInCurse(orderId: String): List<OrderInCurse>
    //endregion
}
