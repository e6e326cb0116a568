/*
 * Request body for users/request_user. Gson writes each property under its @SerializedName key.
 * Callers must supply the non-null fields, while the nullable ones may be left null.
 */
package com.tortaro.barcelo.user.feature_users.domain.model

import com.google.gson.annotations.SerializedName

/**
 * Both locale and langu are sent, under the keys idioma and langu.
 */
data class NewUserRequest(
    @SerializedName("usuario")
    val user: String,
    @SerializedName("idioma")
    val locale: String,
    @SerializedName("bukrs")
    val center: String,
    @SerializedName("title_medi")
    val treatment: String,
    @SerializedName("name_first")
    val nameUser: String,
    @SerializedName("name_last")
    val surnameUser: String,
    @SerializedName("tel_number")
    val phoneNumber: String?,
    @SerializedName("smtp_addr")
    val email: String?,
    @SerializedName("function")
    val function: String?,
    @SerializedName("cargo")
    val charge: String?,
    @SerializedName("langu")
    val langu: String,
    @SerializedName("empresa_externa")
    val externalCompany: String?,
    @SerializedName("comentarios")
    val comment: String?
)
