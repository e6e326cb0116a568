/*
 * Forwards configuration insert, delete and read calls to a Room DAO taken from the shared
 * database instance. When no database or DAO is available, writes do nothing and reads return
 * null.
 */
package com.tortaro.barcelo.persistence.configuration

import com.tortaro.barcelo.feature_configuration.data.data_source.ConfigurationAppDAO
import com.tortaro.barcelo.feature_configuration.domain.model.ConfigurationApp
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.util.Util

class ConfigurationAppRepository {
    /**
     * The DAO is looked up once, when the repository is built, using the context held in Util.
     */
    private val configurationDAO : ConfigurationAppDAO? = BarceloDatabase.getInstance(Util.context)?.configurationDao()

    fun insertConfig(config: ConfigurationApp){
        configurationDAO?.insertConfig(config)
    }

    fun deleteConfig(){
        configurationDAO?.deleteConfig()
    }

    fun getConfigStored() = configurationDAO?.getConfigStored()
}
