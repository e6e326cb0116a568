/*
 * Groups five configuration use cases into one value, passed around as a single dependency.
 */
package com.tortaro.barcelo.feature_configuration.domain.use_cases

data class ConfigurationUseCases(
    val getConfiguration: GetConfiguration,
    val saveConfiguration: SaveConfiguration,
    val getCenters: GetCenters,
    val setupPermissions: SetupPermissions,
    val getHotelDetail: GetHotelDetail
)
