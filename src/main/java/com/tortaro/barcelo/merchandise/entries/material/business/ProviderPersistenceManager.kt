/*
 * Gives the material screens one entry point to the ProviderRepository, created from the
 * Application. It inserts, looks up by name and updates providers, passing each call straight
 * through and returning the repository's results unchanged.
 */
package com.tortaro.barcelo.merchandise.entries.material.business

import android.app.Application
import com.tortaro.barcelo.persistence.provider.Provider
import com.tortaro.barcelo.persistence.provider.ProviderRepository

class ProviderPersistenceManager(val application: Application) {

    private var providerRepository: ProviderRepository = ProviderRepository(application)

    fun insertProvider(provider: Provider) {
        providerRepository.insertProvider(provider)
    }

    fun getProvider(name: String): Provider {
        return providerRepository.getProvider(name)
    }

    fun updateProvider(nameProvider: String, sapOrProviderSelected: String, sortName: String) : Int{
        return providerRepository.updateProvider(nameProvider, sapOrProviderSelected, sortName)
    }
}
