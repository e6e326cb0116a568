package com.tortaro.barcelo.util

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_configuration.domain.model.PermissionModel

/**
 * Every flag is rewritten on each call, and a null model sets all of them to false. Text fields
 * count as granted when not null or blank. The letters C, P, I, T and S are looked up in
 * permissions with contains. isDataPosition decides whether the summary dialog shows position
 * counts.
 */
object PermissionsUtils {

    /**
     * Guardar las propiedades con los permisos del usuario desde el modelo.
     * @param permissionModel Modelo de datos asociados a la configuración.
     */
    fun setPermission(permissionModel: PermissionModel?) {
        // Permiso de solicitudes.
        UserProperties.isRequest = !permissionModel?.solicitudes.isNullOrBlank()
        // Permiso de inventarios 2.
        UserProperties.isInventory2 = !permissionModel?.inventarios2.isNullOrBlank()
        // Verificar la existencia del permiso de entradas.
        UserProperties.isEntry = permissionModel?.permissions?.contains("C") ?: false
        // Verificar la existencia del permiso que autoriza visualizar los datos de posición.
        UserProperties.isDataPosition = permissionModel?.permissions?.contains("P") ?: false
        // Permiso para registrar incidencias.
        UserProperties.isIncidents = permissionModel?.permissions?.contains("I") ?: false
        // Acceder a la opción de Trazabilidad
        UserProperties.isTraceability = permissionModel?.permissions?.contains("T") ?: false
        // Acceder a la opción de Proveedores.
        UserProperties.isProvider = permissionModel?.permissions?.contains("S") ?: false
        // Indicar si la opción de mermas está activa.
        UserProperties.isLoss = !permissionModel?.mermas.isNullOrBlank()
        // Indicar si la opción de traspasos está activa.
        UserProperties.isTransfer = !permissionModel?.traspasos.isNullOrBlank()
    }
}
