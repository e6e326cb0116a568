/*
 * Holds the user record that UserRepository.getUserInfo wraps in a CustomResponse; Gson fills each
 * property from the JSON key in its SerializedName.
 */
package com.tortaro.barcelo.user.feature_users.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Only the last five properties are nullable; callers must handle those being absent.
 */
data class UserDataResponse(
    @SerializedName("error_code")
    val codeError: Int,
    @SerializedName("codigo_sap")
    val sapUserCode: String,
    @SerializedName("ceco")
    val ceco: String,
    @SerializedName("title")
    val title: String,
    @SerializedName("nombre_usuario")
    val nameUser: String,
    @SerializedName("apellidos_usuario")
    val surnameUser: String,
    @SerializedName("telefono")
    val phoneNumber: String?,
    @SerializedName("email")
    val email: String?,
    @SerializedName("funcion")
    val function: String?,
    @SerializedName("departamento")
    val externalCompany: String?,
    @SerializedName("cargo")
    val cargo: String?

)
