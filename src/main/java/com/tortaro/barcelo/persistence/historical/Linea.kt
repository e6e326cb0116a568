/*
 * Holds one line's data as a Kotlin data class, with Gson annotations mapping JSON keys onto
 * properties; quantities such as received and not_received are kept as String while amount is a
 * Float.
 */
package com.tortaro.barcelo.persistence.historical

import com.google.gson.annotations.SerializedName

/**
 * Kotlin callers must pass amount, every non-null String without a default, and markedReturn; the
 * nullable fields fall back to empty strings, empty lists or null.
 */
data class Linea (

    val amount: Float,
    val comments: String,
    val position: String,
    val unit: String,
    val received: String,
    val not_received: String,
    val final_delivery: String,
    val text: String? = "",
    var nombre_grp: String? = "",
    val codeMaterial: String,
    val codeMatProv: String? = "",
    @SerializedName("nameMatProv")
    val nombre_matprov: String? = "",
    val manual: String? = "",
    val incidents: List<Incidencia>? = ArrayList<Incidencia>(),
    val traces: List<Traza>? = ArrayList<Traza>(),
    val quality: Quality? = null,
    var grp_code: String? = "",
    var grp_name: String? = "",
    var alm_code: String? = "",
    var alm_name: String? = "",
    var base_amount: String? = "",
    var base_um: String? = "",
    @SerializedName("markedReturn")
    var markedReturn: Boolean
) {}
