package com.tortaro.barcelo.feature_registry.domain.model.inventory

import com.google.gson.annotations.SerializedName

/**
 * A [UserPermissionResponse].
 * Esta es la clase de respuesta que indica si la solicitud de los permisos de usuario por centro/almacén fue o no exitosa y,
 * en caso de serlo, la lista con los permisos por centro/almacén
 */
data class UserPermissionResponse(
    @SerializedName("code")
    val errorCode: Int,
    @SerializedName("permisos_usuario")
    val userPermissions: List<CenterWarehouseUserPermission>
)
