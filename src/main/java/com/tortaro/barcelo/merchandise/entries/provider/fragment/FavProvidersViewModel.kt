/*
 * Keeps an in-memory list of provider responses and a list of in-progress orders, and pairs each
 * change to them with a write through the persistence managers and repositories. Callers must fill
 * both lists with setDataProvider and setProvidersInCurse first. Until then, lookups, favourite
 * filtering and searches see empty lists. Favourite toggles and order deletion update memory at
 * once and persist on a coroutine in viewModelScope. The bulk deletions of materials, incidences
 * and their images block the calling thread until they finish, while document scan deletion
 * returns its Job instead.
 */
package com.tortaro.barcelo.merchandise.entries.provider.fragment

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.entries.delivery.business.DeliveryPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.header.business.IncidenceHeaderImagesPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.header.business.IncidenceHeaderPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.material.business.IncidenceMaterialImagesPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.material.business.IncidenceMaterialPersistenceManager
import com.tortaro.barcelo.merchandise.entries.material.business.MaterialPersistenceManager
import com.tortaro.barcelo.model.module.provider.ProviderResponse
import com.tortaro.barcelo.persistence.documentscan.DocumentScanRepository
import com.tortaro.barcelo.persistence.order.OrderInCurse
import com.tortaro.barcelo.persistence.providers.ProviderModel
import com.tortaro.barcelo.persistence.providers.ProviderModelRepository
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class FavProvidersViewModel(application: Application) : AndroidViewModel(application) {

    private val providerModelRepository: ProviderModelRepository =
        ProviderModelRepository(application)
    private val managerPersistence = DeliveryPersistenceManager(application)
    private val materialPersistenceManager = MaterialPersistenceManager(application)
    private val incidenceHeaderPersistenceManager = IncidenceHeaderPersistenceManager(application)
    private val incidenceHeaderImagesPersistenceManager =
        IncidenceHeaderImagesPersistenceManager(application)
    private val incidenceMaterialPersistenceManager =
        IncidenceMaterialPersistenceManager(application)
    private val incidenceMaterialImagesPersistenceManager =
        IncidenceMaterialImagesPersistenceManager(application)
    private val scanRepository: DocumentScanRepository =
        DocumentScanRepository(application)

    /**
     * Replaced as a whole by setDataProvider; toMutableList copies the list but not the
     * ProviderResponse objects, so favourite flags set here show on the caller's objects too.
     */
    private var providerList: MutableList<ProviderResponse> = mutableListOf()
    /**
     * Entries are matched by orderId, which is compared against provider codes.
     */
    private var providersInCurse: MutableList<OrderInCurse> = mutableListOf()

    fun addFavProvider(provider: ProviderModel) {
        // Only the first response with this code is flagged; if none matches, the provider is
        // still inserted into storage.
        val response = providerList.find { it.code == provider.code }
        response?.let {
            it.isFavorite = true
        }
        // The insert runs after this method returns, so a read from storage straight after may not
        // see it yet.
        viewModelScope.launch(Utils.getDispatcher()) {
            providerModelRepository.insertProvider(provider)
        }
    }

    fun deleteFavProvider(code: String) {
        val response = providerList.find { it.code == code }
        response?.let {
            it.isFavorite = false
        }
        // The stored favourite is deleted whether or not a matching response was found in memory.
        viewModelScope.launch(Utils.getDispatcher()) {
            providerModelRepository.deleteProvider(code)
        }
    }

    fun setDataProvider(mProviderList: List<ProviderResponse>) {
        providerList = mProviderList.toMutableList()
    }

    fun getFavProviderList(): MutableList<ProviderResponse> {
        return providerList.filter { it.isFavorite } as MutableList<ProviderResponse>
    }

    fun deleteProviderInCurse(providerCode: String) {
        // removeIf drops every entry with this orderId, not only the first.
        providersInCurse.removeIf { it.orderId == providerCode }
        viewModelScope.launch(Utils.getDispatcher()) {
            managerPersistence.deleteOrder(providerCode)
        }
    }
    fun deleteAllMaterial(idOrder:String) {
        // runBlocking waits for its launched child, so this returns only after the delete has
        // finished, blocking the calling thread meanwhile.
        runBlocking(Utils.getDispatcher()) {
            launch {
                materialPersistenceManager.deleteMaterialAll(idOrder)
            }
        }
    }
    fun deleteAllIncidenceHeader(orderParentId: String) {
        runBlocking(Utils.getDispatcher()) {
            incidenceHeaderPersistenceManager.deleteAllIncidenceHeader(orderParentId)
        }
    }
    fun deleteAllImagesIncidenceHeader(orderParentId: String) {
        runBlocking(Utils.getDispatcher()) {
            incidenceHeaderImagesPersistenceManager.deleteAllIncidenceHeaderImage(orderParentId)
        }
    }


    fun deleteAllImagesDocumentScan(
        orderParentId: String
    ): Job {
        // Scanned documents are fetched for the order, then deleted one by one by path; the
        // returned Job lets the caller join or cancel the work.
        return viewModelScope.launch(Utils.getDispatcher()) {
            managerPersistence.getListDocumentScanned(orderParentId). forEach { scan ->
                scanRepository.deleteWithPath(scan.path, orderParentId)
            }
        }
    }

    fun deleteAllIncidenceMaterial(orderID: String) {
        runBlocking(Utils.getDispatcher()) {
            incidenceMaterialPersistenceManager.deleteAllIncidenceMaterial(orderID)
        }
    }

    fun deleteAllIncidenceMaterialImage(orderID: String) {
        runBlocking(Utils.getDispatcher()) {
            incidenceMaterialImagesPersistenceManager.deleteAllIncidenceMaterialImage(orderID)
        }
    }

    fun setProvidersInCurse(mProvidersInCurse: List<OrderInCurse>) {
        providersInCurse = mProvidersInCurse.toMutableList()
    }

    fun findProviderInCurse(model: ProviderResponse): OrderInCurse? {
        // Returns null when no order's orderId equals the provider's code.
        return providersInCurse.firstOrNull { it.orderId == model.code }
    }

    fun filterProviderList(
        charSearch: String,
        isFavorite: Boolean
    ): MutableList<ProviderResponse> {
        // With isFavorite true, the search covers only responses flagged as favourite.
        val list = if (isFavorite) {
            providerList.filter { it.isFavorite }
        } else providerList

        // Case-insensitive substring match on cif, code or name, using Locale.ROOT so lowercasing
        // does not depend on the device language; a null cif or name never matches. Example: "ab"
        // matches code "X-AB1". An empty charSearch matches every entry, since every string
        // contains "".
        return list.filter { response ->
            response.cif?.lowercase(Locale.ROOT)
                ?.contains(charSearch.lowercase(Locale.ROOT)) == true || response.code.lowercase(
                Locale.ROOT
            ).contains(charSearch.lowercase(Locale.ROOT)) ||
                    response.name?.lowercase(Locale.ROOT)
                        ?.contains(charSearch.lowercase(Locale.ROOT)) == true
        } as MutableList<ProviderResponse>
    }
}
