package com.tortaro.barcelo.model.module.order

/**
 * Body of GET stock/orders: the open purchase orders of the centre.
 */
data class OrderResponse(

	val code: Int?,
	val message: String?,
	val orders: List<Order>?
)
