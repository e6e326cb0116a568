/*
 * Wraps a status code, message and list of past orders, each nullable.
 */
package com.tortaro.barcelo.model.module.order

data class HistoricalOrderResponseModel(

	val code: Int?,
	val message: String?,
	val orders: List<HistoricalOrder>?
)
