/*
 * Groups the two historic inventory use cases so they can be passed around together.
 */
package com.tortaro.barcelo.feature_pending.domain.use_cases.inventories

data class HistoricUseCases(
    val getHistoricInventories: GetHistoricInventories,
    val getHistoricInventory: GetHistoricInventory,
)
