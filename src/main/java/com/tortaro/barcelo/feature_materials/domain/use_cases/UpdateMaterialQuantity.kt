/*
 * Records a new count for a material. It loads the material's stored quantity entries, clears them
 * all when the new count is zero, appends the new entry, checks the running total against a
 * ceiling, then saves the entry and writes the total and count back onto the material. The
 * response code is -1 for an unparsable number, 8 when the total would reach the maximum and 0
 * otherwise, with the quantities and material in the map.
 */
package com.tortaro.barcelo.feature_materials.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialDataQuantityRepository
import com.tortaro.barcelo.util.Constants
import java.math.BigDecimal
import javax.inject.Inject

class UpdateMaterialQuantity @Inject constructor(
    private val materialDataQuantityRepository: MaterialDataQuantityRepository,
    private val saveMaterialData: SaveMaterialData,
    private val getMaterialDataQuantities: GetMaterialDataQuantities,
    private val deleteMaterialDataQuantities: DeleteMaterialDataQuantities
) {

    suspend operator fun invoke(material: MaterialData, newQuantity: String): CustomResponse<Map<String, Any>> {
        //Recibe material y añade la cantidad si el total no alcanza el máximo
        val quantities: MutableList<MaterialDataQuantity> = mutableListOf()
        // A null body is treated as no previous entries.
        quantities.addAll(getMaterialDataQuantities(material).body.orEmpty())
        if (newQuantity.isNotBlank()) {
            var newQuantityBigDecimal: BigDecimal =
                newQuantity.toBigDecimalOrNull() ?: return CustomResponse(emptyMap(), -1)
            // Normalises the scale, so "2.50" is stored as "2.5".
            newQuantityBigDecimal = newQuantityBigDecimal.stripTrailingZeros()

            //Si se ingresa una cantidad de 0 se eliminan todas las cantidades antiguas y se deja solo una
            if (newQuantityBigDecimal.compareTo(BigDecimal.ZERO) == 0) {
                deleteMaterialDataQuantities(quantities.map { quantity -> quantity.id })
                quantities.clear()
            }

            val newCount = MaterialDataQuantity(
                materialId = material.id,
                quantity = newQuantityBigDecimal.toPlainString()
            )
            quantities.add(newCount)
            var totalSum = BigDecimal.ZERO
            quantities.forEach {
                totalSum = totalSum.add(BigDecimal(it.quantity))
            }
            //Comprueba que el total no alcance el máximo permitido
            if (totalSum >= Constants.Materials.MAX_QUANTITY) return CustomResponse(emptyMap(), 8)

            // The entry is persisted only after the limit check passes. Example: existing entries
            // "3" and "0" plus a new "2.5" give a total of 5.5 and timesCounted of 2.
            materialDataQuantityRepository.saveMaterialDataQuantity(newCount)
            //Los conteos con cantidad 0 no cuentan como veces contadas
            val zeroQuantities = quantities.filter { it.quantity == "0" || it.quantity == "0.0" }
            //Guarda el total
            saveMaterialQuantity(
                material = material,
                totalQuantity = totalSum.toPlainString(),
                timesCounted = quantities.size - zeroQuantities.size
            )
            // The returned list includes the new entry.
            return CustomResponse(mapOf("QUANTITIES" to quantities, "MATERIAL" to material), 0)
        } else {
            // A blank input undoes a lone zero entry, resetting the material's total to empty and
            // its count to zero.
            if (quantities.size == 1 && (quantities[0].quantity == "0" || quantities[0].quantity == "0.0")) {
                deleteMaterialDataQuantities(quantities.map { quantity -> quantity.id })
                saveMaterialQuantity(
                    material = material,
                    totalQuantity = "",
                    timesCounted = 0
                )
                quantities.clear()
            }
       }

        // With any other blank input, the entries are returned unchanged.
        return CustomResponse(mapOf("QUANTITIES" to quantities, "MATERIAL" to material), 0)
    }

    /**
     * Mutates the passed material, so the caller's object and the returned map hold the updated
     * values.
     */
    private suspend fun saveMaterialQuantity(material: MaterialData, totalQuantity: String, timesCounted:Int) {
        material.quantity = totalQuantity
        material.timesCounted = timesCounted
        saveMaterialData(material)
    }
}
