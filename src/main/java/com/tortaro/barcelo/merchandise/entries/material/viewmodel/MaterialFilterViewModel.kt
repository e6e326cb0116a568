/*
 * Lets a filter screen read, insert and update a stored provider configuration through
 * ProviderPersistenceManager. Reads and inserts block the calling thread in runBlocking on
 * Utils.getDispatcher() until the launched child coroutine finishes. A read result reaches
 * observers through the providerStored event, while updates run without blocking and only log
 * their outcome.
 */
package com.tortaro.barcelo.merchandise.entries.material.viewmodel

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.entries.material.business.ProviderPersistenceManager
import com.tortaro.barcelo.persistence.provider.Provider
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

class MaterialFilterViewModel(application: Application) : AndroidViewModel(application) {

    private val providerPersistenceManager = ProviderPersistenceManager(application)

    // Provider stored singleEvent
    private val _providerStored: SingleLiveEvent<Provider> = SingleLiveEvent()
    /**
     * Observers receive the provider posted by getConfigProviderStored; postValue lets it be set
     * from the dispatcher's thread.
     */
    val providerStored: SingleLiveEvent<Provider> get() = _providerStored

    fun getConfigProviderStored(nameProvider: String) {
        runBlocking(Utils.getDispatcher()) {
            launch {
                val providerStored =
                    providerPersistenceManager.getProvider(nameProvider)
                _providerStored.postValue(providerStored)
            }
        }
    }

    fun saveConfigProvider(provider: Provider) {
        runBlocking(Utils.getDispatcher()) {
            launch {
                providerPersistenceManager.insertProvider(provider)
            }
        }
    }

    fun updateConfigProvider(nameProvider: String, sapOrProviderSelected: String, sortName: String) {
        // Returns at once, so the caller never learns the result except through the logs below.
        Jobs.JobFactory.get().launch {
            val rowsAffected =
                providerPersistenceManager.updateProvider(nameProvider, sapOrProviderSelected, sortName)
            // Any nonzero count, such as 1, logs success; zero logs an error.
            if (rowsAffected != 0) {
                Timber.v("Provider update success")
            } else {
                Timber.e("Provider error update")
            }
        }
    }
}
