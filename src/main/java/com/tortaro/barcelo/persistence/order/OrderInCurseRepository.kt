package com.tortaro.barcelo.persistence.order

import android.app.Application

import com.tortaro.barcelo.persistence.BarceloDatabase

/**
 * If the database is unavailable, the nullable DAO makes every call a no-op.
 */
class OrderInCurseRepository(application: Application) {

    //region Class Interface
    private val orderInCurseDAO : OrderInCurseDAO?

    init {
        val barceloDatabase = BarceloDatabase.getInstance(application)
        orderInCurseDAO = barceloDatabase?.orderInCurseDao()
    }
    //endregion

    //region Class Process Repository

    //region Process Insert
    fun insertOrderInCurse(orderInCurse: OrderInCurse) {
        orderInCurseDAO?.insertOrderInCurse(orderInCurse)
    }
    //endregion

    //region Process Query
    fun getAllOrderInCurse(): List<OrderInCurse> {
        // An empty list also results when there is no database.
        return orderInCurseDAO?.getAllOrderInCurse()?: ArrayList()
    }
    //endregion

    //region Process Delete
    fun deleteOrderInCurse(orderId: String): Int {
        // -1 marks a missing database, distinct from 0 rows deleted. One call removes every row
        // for the order.
        return orderInCurseDAO?.deleteOrderInCurse(orderId) ?: -1
    }
    //endregion

    //region Process Query
    fun getOrderInCurse(orderId: String): List<OrderInCurse> {
        return orderInCurseDAO?.getOrderInCurse(orderId)?: ArrayList()
    }
    //endregion

    //endregion
}
