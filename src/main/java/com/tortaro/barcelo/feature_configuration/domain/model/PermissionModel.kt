/*
 * Permission values read from JSON; solicitudes and inventarios2 use their own names and may be
 * null, the rest default to empty.
 */
package com.tortaro.barcelo.feature_configuration.domain.model

import com.google.gson.annotations.SerializedName

data class PermissionModel(
        var solicitudes: String? = null,
        var inventarios2: String? = null,
        @SerializedName("ent_merc")
        var permissions: String = "",
        @SerializedName("mermas")
        var mermas: String = "",
        @SerializedName("traspaso_almacenes")
        var traspasos: String = "")
