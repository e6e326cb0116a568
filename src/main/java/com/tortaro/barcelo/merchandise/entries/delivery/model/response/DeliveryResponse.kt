/*
 * Response body for an order's delivery list: the inherited base fields plus the albaranes list.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.model.response

import com.tortaro.barcelo.model.module.Albarane

data class DeliveryResponse(val albaranes: List<Albarane>) : BaseResponse()
