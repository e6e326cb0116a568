/*
 * Wraps ProviderDAO from the shared BarceloDatabase and turns a missing DAO or missing row into
 * default values instead of null.
 */
package com.tortaro.barcelo.persistence.provider

import android.app.Application

import com.tortaro.barcelo.persistence.BarceloDatabase

class ProviderRepository(application: Application) {

    //Database
    private val  providerDAO : ProviderDAO?

    init {
        providerDAO = BarceloDatabase
            .getInstance(application)?.providerDAO()
    }

    fun insertProvider(provider: Provider) {
        // Does nothing if the DAO could not be obtained.
        providerDAO?.insertProvider(provider)
    }

    fun getProvider(name: String): Provider {
        // When there is no match, gives an empty Provider with null fields and id 0.
        return providerDAO?.getProvider(name) ?: Provider()
    }

    fun updateProvider(nameProvider: String, sapOrProviderSelected: String, sortName: String): Int{
        // Here -1 means the DAO was unavailable, which is different from 0 rows matched.
        return providerDAO?.updateProvider(nameProvider, sapOrProviderSelected, sortName) ?: -1
    }

}
