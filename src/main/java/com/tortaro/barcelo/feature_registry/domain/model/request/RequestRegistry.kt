/*
 * Holds one registry request's center, store, stock type, delivery and requester details; id stays
 * null and maxPosition zero unless supplied.
 */
package com.tortaro.barcelo.feature_registry.domain.model.request

data class RequestRegistry(
    val id: Long? = null,
    val codeCenter: String,
    val nameCenter: String,
    val codeStore: String,
    val nameStore: String,
    val codeStockType: String,
    val nameStockType: String,
    val deliveryDate: Long,
    val comment: String,
    val requester: String,
    val requesterSignature: String,
    val creationDate: Long,
    val maxPosition: Long = 0L,
)
