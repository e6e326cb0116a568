/*
 * Groups a numeric code, message and provider list, each possibly null.
 */
package com.tortaro.barcelo.model.module.provider

data class ProviderResponseModel(
    val code: Int?,
    val message: String?,
    val providers: List<ProviderResponse>?
)
