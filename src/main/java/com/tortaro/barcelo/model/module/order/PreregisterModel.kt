/*
 * Pairs an albaran string with an estado string; both are required.
 */
package com.tortaro.barcelo.model.module.order

data class PreregisterModel(
    var albaran:String,
    var estado:String
)
