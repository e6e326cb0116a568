package com.tortaro.barcelo.feature_qr_scanner

/**
 * Interfaz para escanear códigos dependiendo de la funcionalidad a implementar
 */
interface BarcodeScannable {

    /**
     * Obtiene el objeto de acuerdo a un codigo escaneado
     */
    fun getObjectByScannedCode(
        code: String,
        callback: (Any?) -> Unit
    )

}
