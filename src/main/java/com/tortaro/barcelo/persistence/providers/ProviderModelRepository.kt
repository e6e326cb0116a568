/*
 * Wraps ProviderModelDAO from the shared BarceloDatabase and replaces a missing DAO or row with
 * empty defaults.
 */
package com.tortaro.barcelo.persistence.providers

import android.app.Application

import com.tortaro.barcelo.persistence.BarceloDatabase

class ProviderModelRepository(application: Application) {

    private val providerDAO: ProviderModelDAO?

    init {
        providerDAO = BarceloDatabase.getInstance(application)?.providerModelDAO()
    }

    fun insertProvider(provider: ProviderModel) {
        // Skipped without error if the DAO is null.
        providerDAO?.insertProvider(provider)
    }

    fun getFavProviders(): List<ProviderModel> {
        // Gives an empty list when the DAO is unavailable.
        return providerDAO?.getAllProviders() ?: mutableListOf()
    }

    fun getProvider(code: String): ProviderModel {
        // Gives a ProviderModel with an empty code when none matches.
        return providerDAO?.getProvider(code) ?: ProviderModel()
    }

    fun deleteProvider(code: String): Int {
        // Here -1 means the DAO was unavailable, while 0 means no row had the code.
        return providerDAO?.deleteProvider(code) ?: -1
    }
}
