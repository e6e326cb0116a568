/*
 * Thin pass-through that hands each configuration operation to a ConfigurationAppRepository
 * without adding any logic.
 */
package com.tortaro.barcelo.persistence.configuration

import com.tortaro.barcelo.feature_configuration.domain.model.ConfigurationApp

class ConfigurationPersistenceManager {
    /**
     * This is a public var, so callers can replace the repository instance used by all three
     * methods.
     */
    var configurationAppRepository: ConfigurationAppRepository = ConfigurationAppRepository()

    fun insertConfig(config: ConfigurationApp){
        configurationAppRepository.insertConfig(config)
    }

    fun deleteConfig(){
        configurationAppRepository.deleteConfig()
    }

    fun getConfigStored() = configurationAppRepository.getConfigStored()

}
