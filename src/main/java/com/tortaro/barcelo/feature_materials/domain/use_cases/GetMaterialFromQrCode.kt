/*
 * Matches a scanned code to one material of an inventory count and hands the match, or null, to
 * the callback instead of returning it. The callback is only ever called when the registry is an
 * InventoryRegistry; for any other value nothing happens. A code in the hash-delimited QR format
 * must agree with the registry's center, warehouse and stock type before its material code is
 * looked up. Any other code is searched as an EAN fragment or an exact material code. Both paths
 * load the count's materials through getMaterials by registry id, and a nonzero error code yields
 * null.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import java.util.regex.Pattern
import javax.inject.Inject

class GetMaterialFromQrCode @Inject constructor(
    private val getMaterials: GetCountMaterialFromLocalDBUseCase
) {
    suspend operator fun invoke(registry: Any?, scannedCode: String,callback:(response:MaterialData?)->Unit) {
        if (registry is InventoryRegistry) {
            // QR format: #center#warehouse#material#stockType#
            val regex = Pattern.compile("#(\\d+)#(\\d+)#(\\d+)#(\\d*)#")
            if (regex.matcher(scannedCode).matches()) {
                // Kotlin split keeps the empty pieces before the first and after the last hash, so
                // "#10#20#30##" gives six pieces and the sublist ["10","20","30",""].
                val ids = scannedCode.split("#").subList(1, scannedCode.split("#").size-1)
                val codCentro = ids[0]
                val codBodega = ids[1]
                val codMaterial = ids[2]
                val codStockType = ids[3]
                // The stock type may be empty, and then it only matches a registry whose stock
                // type equals the empty string.
                if (registry.codeCenter == codCentro && registry.codeWarehouse ==codBodega && registry.codeStockType == codStockType){
                    val materialsResponse = getMaterials(registry.id)
                    if (materialsResponse.errorCode != 0) {
                        callback(null)
                        return
                    }
                    @Suppress("UNCHECKED_CAST")
                    val materials: List<MaterialData> = materialsResponse.body as List<MaterialData>
                    callback(materials.find { it.code == codMaterial })
                }else{
                    callback(null)
                }
            } else {
                val materialsResponse = getMaterials(registry.id)
                if (materialsResponse.errorCode != 0) {
                    callback(null)
                    return
                }
                @Suppress("UNCHECKED_CAST")
                val materials: List<MaterialData> = materialsResponse.body as List<MaterialData>
                // This is a substring test, so a short scan returns the first material whose EAN
                // contains it, and a null EAN never matches.
                callback(materials.find { it.eanCode?.contains(scannedCode) == true || it.code == scannedCode })
            }
        }
    }
}
