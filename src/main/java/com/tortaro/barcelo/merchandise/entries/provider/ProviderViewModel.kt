/*
 * Loads the provider list for the current user and annotates each entry with whether it is a
 * favorite and whether it has an order in progress, exposing results to the UI as one-shot live
 * events. getListProvider shows the loading indicator and, on a job from Jobs.JobFactory, builds
 * an OrderRequest from UserProperties and passes it to ProviderRepository, which receives this
 * view model. providerListSuccess and providerListFail store the outcome and hide the indicator.
 * getDetailsProviders works on whatever providerList currently holds, so it only annotates
 * something after providerListSuccess has stored a list.
 */
package com.tortaro.barcelo.merchandise.entries.provider

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.entries.delivery.business.DeliveryPersistenceManager
import com.tortaro.barcelo.merchandise.entries.pending.model.request.OrderRequest
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.model.module.provider.ProviderResponse
import com.tortaro.barcelo.persistence.order.OrderInCurse
import com.tortaro.barcelo.persistence.providers.ProviderModelRepository
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.SingleLiveEvent

import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

import timber.log.Timber

class ProviderViewModel(application: Application) : AndroidViewModel(application) {

    private var providerRepository: ProviderRepository = ProviderRepository(this)
    internal var providerModelRepository = ProviderModelRepository(application)
    internal var persistenceManager =
        DeliveryPersistenceManager(application)

    private val _loadingVisibility = SingleLiveEvent<Boolean>()
    private val _listProviderSuccess = SingleLiveEvent<List<ProviderResponse>>()
    internal val _listDetailsProviders = SingleLiveEvent<List<ProviderResponse>>()
    private val _errorFail = SingleLiveEvent<ErrorApp>()
    val loadingVisibility: SingleLiveEvent<Boolean> get() = _loadingVisibility
    val listProviderSuccess: SingleLiveEvent<List<ProviderResponse>> get() = _listProviderSuccess
    val listDetailsProviders: SingleLiveEvent<List<ProviderResponse>> get() = _listDetailsProviders
    val errorFail: SingleLiveEvent<ErrorApp> get() = _errorFail
    var providerList: MutableList<ProviderResponse> = mutableListOf()
        private set
    var providersInCurse: MutableList<OrderInCurse> = mutableListOf()
        private set
    var changePage = SingleLiveEvent<Boolean>()


    fun setVisibleProgressBar(visible: Boolean) {
        _loadingVisibility.value = visible
    }

    fun getDetailsProviders() {
        // runBlocking holds the calling thread until the launched coroutine ends, so every flag is
        // set before this function returns. Flags are only ever set to true here and never
        // cleared; for example, favorites {A} over providers A and B set A.isFavorite, and B keeps
        // whatever value it already had.
        runBlocking(Utils.getDispatcher()) {
            launch {
                providerModelRepository.getFavProviders().forEach { providerFav ->
                    providerList.forEach { provider ->
                        if (providerFav.code == provider.code) provider.isFavorite = true
                    }
                }
                // The whole providersInCurse list is replaced with the stored orders on each call
                // rather than added to.
                providersInCurse = persistenceManager.getAllOrderInCurse()
                // An order in progress is matched to a provider when its orderId equals the
                // provider's code.
                providersInCurse.forEach { orderInCurse ->
                    providerList.forEach { provider ->
                        if (orderInCurse.orderId == provider.code) provider.isInCurse = true
                    }
                }
                // The same mutable list instance is posted, so observers see the objects that were
                // just flagged in place.
                _listDetailsProviders.postValue(providerList)
            }
        }
    }

    fun getListProvider() {
        // The indicator is shown before the job starts, and only providerListSuccess or
        // providerListFail hides it again.
        setVisibleProgressBar(true)
        Jobs.JobFactory.get()
            .launch {
                // The user settings are read inside the job, so the request uses their values at
                // launch time.
                val codeCenter = UserProperties.codeCenter
                val locale = UserProperties.locale
                val selectionDays = UserProperties.selectionDays
                val request = OrderRequest(
                    codeCenter, selectionDays,
                    locale, "", UserProperties.user
                )
                providerRepository.getListProvider(request)
            }
    }

    fun providerListSuccess(list: MutableList<ProviderResponse>) {
        // The stored list is replaced, not merged, and later getDetailsProviders calls annotate
        // this instance.
        providerList = list
        setVisibleProgressBar(false)
        _listProviderSuccess.postValue(list)
    }

    fun providerListFail(errorApp: ErrorApp) {
        setVisibleProgressBar(false)
        _errorFail.postValue(errorApp)
        // Logs at verbose level, falling back to "Error" when the error has no message.
        Timber.v(errorApp.message ?: "Error" )
    }

    fun changeTab() {
        // Launching in viewModelScope ties the post to this view model's lifetime, so it is
        // cancelled once the view model is cleared.
        viewModelScope.launch(Utils.getDispatcher()) {
            changePage.postValue(true)
        }
    }
}
