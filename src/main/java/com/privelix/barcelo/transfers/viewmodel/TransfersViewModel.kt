/*
 * Holds the state for building, counting and sending one warehouse transfer, and for browsing
 * pending and historic transfers. The user picks a supplier warehouse, then a solicitant
 * warehouse, then a stock type. getActualTransfer turns those choices into a stored
 * TransferInCurse, and later photo, material and count calls are keyed by its id. Materials
 * fetched by getMaterialsWS are merged with stored rows in getMaterials, grouped under headers by
 * getHeaders, and then filtered and sorted for display. Results reach observers through LiveData
 * and SingleLiveEvent fields posted from viewModelScope coroutines; historic mode fills the same
 * fields from server records.
 */
package com.privelix.barcelo.transfers.viewmodel

import android.app.Application
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Environment
import android.util.Base64
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.feature_stock_types.data.data_source.StockTypeRemoteDataSource
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stock_types.domain.model.StockTypeListRequest
import com.tortaro.barcelo.feature_stock_types.domain.model.StockTypeListResponse
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.count.ImagesRelationRepo
import com.tortaro.barcelo.losses.inventory.StocksRepository
import com.tortaro.barcelo.losses.model.Picture
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.losses.model.historicLosses.HistoricListRequest
import com.tortaro.barcelo.losses.model.material.LossMaterialWS
import com.tortaro.barcelo.losses.model.material.MaterialRequest
import com.tortaro.barcelo.losses.model.material.MaterialResponse
import com.tortaro.barcelo.losses.service.LossesDataSource
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.losses.warehouse.WarehousesRepository
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.persistence.lossImage.MaterialImage
import com.tortaro.barcelo.persistence.receptor.ReceptorMerchandise
import com.tortaro.barcelo.persistence.receptor.ReceptorMerchandiseRepository
import com.tortaro.barcelo.persistence.transfer.TransferInCurse
import com.tortaro.barcelo.persistence.transfer.TransferInCurseDAO
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterialDAO
import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterialData
import com.tortaro.barcelo.service.BasicAuthClient
import com.tortaro.barcelo.util.CrashlyticsUtils
import com.tortaro.barcelo.util.SingleLiveEvent
import com.privelix.barcelo.transfers.data.data_source.TransfersDataSource
import com.privelix.barcelo.transfers.model.GroupHeader
import com.privelix.barcelo.transfers.model.HistoricTransfer
import com.privelix.barcelo.transfers.model.HistoricTransferResponse
import com.privelix.barcelo.transfers.model.MaterialTransferRegistry
import com.privelix.barcelo.transfers.model.TransferRegistry
import com.privelix.barcelo.transfers.model.TransferRegistryResponse
import java.io.ByteArrayOutputStream
import java.io.File
import java.io.FileOutputStream
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * An AndroidViewModel, so it can read string resources and open the database. Each repository
 * below is built once when the view model is created, from BarceloDatabase.getInstance.
 */
class TransfersViewModel(application: Application) : AndroidViewModel(application) {
    internal val tag: String = "TransfersViewModel"
    /**
     * Used only by getHistoricTransfers, which runs the historic list request inside its
     * safeSingleAction.
     */
    private val wsCall = SafeSingleAction()

    internal val warehousesRepo: WarehousesRepository = run {
        // The !! makes construction throw a NullPointerException if the database or either DAO is
        // null, so the view model never exists without this repository.
        val warehouseDAO = BarceloDatabase.getInstance(application)?.warehouseDAO!!
        val favWarehouseDAO = BarceloDatabase.getInstance(application)?.favWarehouseDAO()!!
        WarehousesRepository(warehouseDAO, favWarehouseDAO)
    }


    private val stocksRepo: StocksRepository = run {
        val stockTypesDAO = BarceloDatabase.getInstance(application)?.stockTypeDAO()!!
        // The same localized own-stock string that getOwnStock uses as the name of the stock type
        // it builds.
        val ownStockName = getApplication<Application>().getString(R.string.own_stock)
        StocksRepository(stockTypesDAO, ownStockName)
    }


    private val imageRelationRepo: ImagesRelationRepo = run {
        // Every image call in this class goes through this repository with the object type
        // "TRANSFER" and a transfer id.
        val relationDAO = BarceloDatabase.getInstance(application)?.imageRelationDAO()!!
        val materialImageDAO = BarceloDatabase.getInstance(application)?.materialImageDAO()!!
        ImagesRelationRepo(relationDAO, materialImageDAO)
    }

    /**
     * Unlike the repositories above, this DAO is not asserted. Each use goes through ?. and does
     * nothing, or falls back to an empty list or id, when it is null.
     */
    internal val transferInCurseDAO: TransferInCurseDAO? =
        BarceloDatabase.getInstance(application)?.transferInCurseDAO()


    internal val receptorMerchandiseRepo: ReceptorMerchandiseRepository =
        ReceptorMerchandiseRepository(application)

    /**
     * Nullable like transferInCurseDAO. getMaterials gives a material id -1 when this is null, and
     * getMaterialsDB returns an empty list.
     */
    internal val transferMaterialDAO: TransferMaterialDAO? =
        BarceloDatabase.getInstance(application)?.transferMaterialDAO()

    /**
     * Set by setActualWarehouse and cleared by getPendingTransfersData. getStocks, getOwnStock and
     * clickDetails assert its code with !!, so they throw until a supplier is chosen.
     */
    private var _actualSupplierWarehouse: Warehouse? = null
    private var _actualSolicitantWarehouse: Warehouse? = null
    private var _loadingVisibility: SingleLiveEvent<Boolean> = SingleLiveEvent()
    /**
     * lateinit: reading actualStockType before setActualStockType or getStocks throws
     * UninitializedPropertyAccessException, which both tries in getActualTransfer can absorb.
     */
    private lateinit var _actualStockType: StockType
    private var _actualMaterial: TransferMaterial? = null
    /**
     * lateinit: actualImage throws until setActualImage has been called.
     */
    private lateinit var _actualImage: MaterialImage
    /**
     * Read for its id by deleteImageTransfer, getMaterials, getMaterialsWS, checkTransferCount and
     * setupHistoricMaterials. Being internal, it is visible to the helper functions this class
     * passes itself to.
     */
    internal lateinit var _actualTransferInCurse: TransferInCurse
    /**
     * When true, getImagesTransfer posts nothing and clickDetails regroups
     * historicTransferMaterials instead of calling the materials service.
     */
    var isHistoric: Boolean = false

    /**
     * Center code sent in the stock type request. checkSameCenter compares it with
     * UserProperties.codeCenter and copies that value in on a button click; it stays empty until
     * then.
     */
    var codeCenter = ""

    /**
     * Posts the boolean returned by warehousesRepo.getWarehousesList, and true after a favourite
     * toggle the repository reports as a change.
     */
    var changePage: SingleLiveEvent<Boolean> = SingleLiveEvent()


    val loadingVisibility: SingleLiveEvent<Boolean> get() = _loadingVisibility
    val actualSupplierWarehouse: Warehouse? get() = _actualSupplierWarehouse
    val actualSolicitantWarehouse: Warehouse? get() = _actualSolicitantWarehouse

    /**
     * Compared only against "REQUESTER" here, so any other value behaves as supplier mode in
     * setActualWarehouse and getFilteredWarehouses. getPendingTransfersData resets it to
     * "SUPPLIER".
     */
    var warehouseMode = "SUPPLIER"

    /**
     * List of warehouses of the pending or historic transfers.
     *
     */
    private val _retrievedWarehouses: SingleLiveEvent<List<Warehouse>> = SingleLiveEvent()
    val retrievedWarehouses: SingleLiveEvent<List<Warehouse>> get() = _retrievedWarehouses


    /**
     * Posted by getStocks with fresh or stored stock types, and by getPendingTransfersData and
     * setupHistoricTransfers with the stock types of the listed transfers.
     */
    private val _stockTypeList: SingleLiveEvent<List<StockType>> = SingleLiveEvent()
    val stockTypeList: SingleLiveEvent<List<StockType>> get() = _stockTypeList
    val actualStockType: StockType get() = _actualStockType

    private val _notifiersList: SingleLiveEvent<List<ReceptorMerchandise>> = SingleLiveEvent()
    val notifiersList: SingleLiveEvent<List<ReceptorMerchandise>> get() = _notifiersList
    private val _transferImageList: SingleLiveEvent<List<MaterialImage>> = SingleLiveEvent()

    val transferImageList: SingleLiveEvent<List<MaterialImage>> get() = _transferImageList

    val actualImage: MaterialImage get() = _actualImage


    val actualTransferInCurse: TransferInCurse get() = _actualTransferInCurse


    /**
     * List holding pending transfers found in local Database.
     */
    private val _pendingTransfers: SingleLiveEvent<MutableList<TransferInCurse>> =
        SingleLiveEvent()
    val pendingTransfers get() = _pendingTransfers

    /**
     * Maps each group header to its materials in getHeaders' insertion order. An empty map means
     * no materials are loaded yet; clickDetails and wsMaterialsRetrieved rely on that to load only
     * once, and resetMaterialLists empties it.
     */
    private var materialDataMap: MutableMap<GroupHeader, List<TransferMaterial>> = LinkedHashMap()

    /**
     * Materials as read from the service. getMaterialsWS posts them on success and an empty list
     * on a network failure.
     */
    private val _materialsWS: MutableLiveData<MutableList<TransferMaterial>> = MutableLiveData()
    val materialsWS get() = _materialsWS

    var backFromCounting: MutableLiveData<Boolean> = MutableLiveData(false)

    private val _transferMaterialSuccess: SingleLiveEvent<List<TransferMaterial>> =
        SingleLiveEvent()
    /**
     * Posted with the same list instance as _materialsWS when the service answers with errorCode
     * 0.
     */
    val transferMaterialSuccess: SingleLiveEvent<List<TransferMaterial>>
        get() = _transferMaterialSuccess

    /**
     * Carries -1 for HTTP and network failures, or the service's errorCode when the body reports
     * one.
     */
    private val _transferMaterialError: SingleLiveEvent<ErrorApp> = SingleLiveEvent()
    val transferMaterialError: SingleLiveEvent<ErrorApp> get() = _transferMaterialError

    // Materials --------------------------------------------------------
    val actualMaterial: TransferMaterial? get() = _actualMaterial
    /**
     * Compared with names and codes that have had their spaces removed and been lowercased and
     * unaccented. The query is used exactly as stored, so it only matches that text when it is in
     * the same form; a null value matches everything.
     */
    var materialQuery: SingleLiveEvent<String> = SingleLiveEvent()
    var materialQueryDescription: SingleLiveEvent<String> = SingleLiveEvent()
    /**
     * The flat list of headers, each followed by its materials, posted by getHeaders.
     */
    private val _materialDataList: MutableLiveData<MutableList<TransferMaterialData>> =
        MutableLiveData()
    val materialDataList get() = _materialDataList

    // POST Registry ----------------------------------------------------
    internal val _transferRegistrySuccess: SingleLiveEvent<TransferRegistryResponse> =
        SingleLiveEvent()
    val transferRegistrySuccess: SingleLiveEvent<TransferRegistryResponse>
        get() = _transferRegistrySuccess

    internal val _transferRegistryError: SingleLiveEvent<ErrorApp> = SingleLiveEvent()
    val transferRegistryError: SingleLiveEvent<ErrorApp> get() = _transferRegistryError

    // Historic transfers ------------------------------------------------
    private var historicTransfers = ArrayList<TransferInCurse>()
    internal val _historicTransfersSuccess: SingleLiveEvent<List<HistoricTransfer>> = SingleLiveEvent()
    val historicTransfersSuccess get() = _historicTransfersSuccess

    internal val _historicTransfersError: SingleLiveEvent<ErrorApp> = SingleLiveEvent()
    val historicTransfersError get() = _historicTransfersError

    internal val _historicTransferResponseSuccess: SingleLiveEvent<HistoricTransferResponse> = SingleLiveEvent()
    val historicTransferResponseSuccess get() = _historicTransferResponseSuccess

    internal val _historicTransferResponseError: SingleLiveEvent<ErrorApp> = SingleLiveEvent()
    val historicTransferResponseError get() = _historicTransferResponseError

    /**
     * Materials of the historic record last loaded by setupHistoricTransfer; clickDetails groups
     * them in historic mode.
     */
    private var historicTransferMaterials: List<TransferMaterial> = ArrayList()

    /**
     * Posted by checkExistingTransfer: true when a matching pending transfer is stored.
     */
    private val _transferExists: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val transferExists get() = _transferExists

    fun setVisibleProgressBar(visible: Boolean) {
        // Uses value rather than postValue, so it must be called on the main thread; getStocks and
        // getAllNotifiers call it before launching their coroutine.
        _loadingVisibility.value = visible
    }


    /**
     * Method used to set the selected warehouse from the list, either as supplier or solicitant warehouse.
     */
    fun setActualWarehouse(model: Warehouse) {
        // Any pick outside requester mode fills the supplier and then switches the mode, so the
        // next pick fills the solicitant. Example: mode "SUPPLIER", pick A gives supplier A and
        // mode "REQUESTER"; pick B then gives solicitant B.
        if (warehouseMode == "REQUESTER") {
            _actualSolicitantWarehouse = model
        } else {
            warehouseMode = "REQUESTER"
            _actualSupplierWarehouse = model
            // The repository also receives the supplier; setWarehouseMode1("REQUESTER") clears it
            // there again.
            warehousesRepo.supplierWarehouse = _actualSupplierWarehouse
        }
    }


    /**
     * Method used to set the selected warehouse as favorite.
     */
    fun setWarehouseFavorite(model: Warehouse) {
        // changePage is posted only when the repository returns true.
        val changed: Boolean = warehousesRepo.setWarehouseFavorite(model)
        if (changed) {
            changePage.postValue(true)
        }
    }

    fun getWarehousesList(supplier: String) {
        viewModelScope.launch(Utils.dispatcher) {
            // Any argument other than "SUPPLIER" passes false to the repository. The repository's
            // boolean result is posted, not a list.
            changePage.postValue(warehousesRepo.getWarehousesList(supplier == "SUPPLIER"))
        }
    }


    /**
     * Method used to filter the obteined warehouses from ws in the warehouseRepository
     */

    fun getFilteredWarehouses(
        query: String,
        favorite: Boolean,
        filterEmptyStock: Boolean = false
    ): ArrayList<Warehouse> {
        // Se transforma la query a lower case
        val lowerQuery: String = query.lowercase()
        // The query is lowercased just above; the repository does the matching and returns a
        // mutable list.
        val filteredWarehouses = warehousesRepo.getFilteredWarehouses(
            lowerQuery,
            favorite,
            filterEmptyStock
        )
        // In requester mode the chosen supplier is removed from the result, so it is never offered
        // as the solicitant. remove relies on Warehouse equality and does nothing when the
        // supplier is null or absent.
        if (warehouseMode == "REQUESTER")
            filteredWarehouses.remove(_actualSupplierWarehouse)
        return filteredWarehouses
    }

    /*** STOCKS ***/

    fun setWarehouseMode1(mode: String) {
        // Stores any string. Only "REQUESTER" also clears the supplier held by the repository.
        warehouseMode = mode
        if (warehouseMode == "REQUESTER") {
            warehousesRepo.supplierWarehouse = null
        }
    }

    /**
     * Needs a supplier warehouse, because getOwnStock and the request both assert its code. The
     * own stock is selected before the request goes out, so a stock type is set even if the
     * request fails. On success the service list, with slogan flags set, goes to
     * stocksRepo.saveStocks and its return value is posted. On any exception the stock types
     * stored for this supplier are posted instead.
     */
    fun getStocks() {
        setVisibleProgressBar(true)
        // Runs on the caller's thread, so a missing supplier throws NullPointerException here,
        // before any coroutine starts.
        setActualStockType(getOwnStock())
        viewModelScope.launch(Utils.dispatcher) {
            val service =
                BasicAuthClient<StockTypeRemoteDataSource>(true).create(StockTypeRemoteDataSource::class.java)
            try {
                val stockTypeListRequest = StockTypeListRequest(
                    UserProperties.user,
                    UserProperties.locale,
                    codeCenter,
                    _actualSupplierWarehouse?.code!!
                )
                // A null response becomes an empty list rather than an error, and that empty list
                // is still passed to saveStocks.
                val response: StockTypeListResponse? = service.getStocks(stockTypeListRequest)
                val stockTypes: List<StockType> =
                    response?.stockTypeList ?: ArrayList<StockType>()
                // mark the stock types that have a slogan
                stockTypes.forEach { stockType ->
                    if (!stockType.provCode.isNullOrBlank() && stockType.provCode != "0")
                        // A stock type is a slogan when provCode is neither null, blank nor "0".
                        // For example, "0" and " " give false and "12" gives true. getMaterialsWS
                        // sends provCode only for slogan stock types.
                        stockType.isSlogan = true
                }
                _stockTypeList.postValue(
                    stocksRepo.saveStocks(
                        stockTypes.toMutableList(),
                        _actualSupplierWarehouse?.code!!
                    )
                )
            } catch (e: Exception) {
                // Fallback for any failure, including a network error, but it asserts the supplier
                // code again.
                _stockTypeList.postValue(stocksRepo.getStockTypesFromDB(_actualSupplierWarehouse?.code!!))
            }
        }
    }

    /**
     * Builds the own stock type of the current supplier warehouse.
     * @throws NullPointerException when no supplier warehouse is set
     */

    fun getOwnStock() : StockType {
        // Built locally, not read from the service or the database. It has the localized own-stock
        // name, an empty second field, the supplier code and the user's center.
        return StockType(
            getApplication<Application>().getString(R.string.own_stock),
            "",
            _actualSupplierWarehouse?.code!!,
            UserProperties.codeCenter,
            false
        )
    }

    fun getFilteredStocks(query: String): List<StockType> {
        return stocksRepo.getFilteredStocks(query)
    }

    fun setActualStockType(model: StockType) {
        _actualStockType = model
    }

    fun setActualTransferInCurse(model: TransferInCurse) {
        _actualTransferInCurse = model
    }

    /**
     * Returns null when either warehouse is unset or no stock type has been chosen; any exception
     * while building is caught. Otherwise a new transfer is built, stamped with the current time
     * as day/month/year hours:minutes. A stored transfer with the same solicitant, supplier, stock
     * type id and center replaces it when the DAO finds one; otherwise the new transfer is stored
     * here, so the photos picked before the form is first left are filed under its id. The result
     * is kept as the current transfer.
     */
    fun getActualTransfer(): TransferInCurse? {
        var transferTemp: TransferInCurse
        try {
            // The same argument order as in setupHistoricTransfer: the names, the two signature
            // paths and the comment start empty or null and are filled later. The last field is
            // the creation time as text in the user's locale.
            transferTemp  = TransferInCurse(
                _actualSolicitantWarehouse?.code!!,
                _actualSupplierWarehouse?.code!!,
                actualStockType.provCode,
                actualStockType.stockTypeId,
                UserProperties.codeCenter,
                "",
                "",
                "",
                null,
                null,
                "",
                SimpleDateFormat("dd/MM/yyyy HH:mm", Locale(UserProperties.locale)).format(Date())
            )
        } catch (e: Exception) {
            return null
        }
        try {
            // insertTranferInCurse returns the new row id as a Long, which is narrowed to Int.
            // With a null DAO the new transfer keeps id 0, and getMaterials then waits for a
            // non-zero id until its timeout.
            transferTemp = transferInCurseDAO?.getTransferInCurse(
                _actualSolicitantWarehouse?.code!!,
                _actualSupplierWarehouse?.code!!,
                actualStockType.stockTypeId,
                UserProperties.codeCenter)
                ?: transferTemp.apply { transferInCurseDAO?.let { transferInCurseId = it.insertTranferInCurse(this).toInt() } }
        } catch (e: UninitializedPropertyAccessException) {
            // keep the new transfer
        }
        // Both a found and a new transfer become the current one, so later image and material
        // calls use its id.
        _actualTransferInCurse = transferTemp
        return actualTransferInCurse
    }

    // Transfer in Curse ----------------------------------------------------------

    fun saveTransferInCurse(transferInCurse: TransferInCurse) {
        // The save itself runs in saveTransferInCurseBody on Utils.dispatcher, with this view
        // model passed in.
        viewModelScope.launch(Utils.dispatcher) {
            saveTransferInCurseBody(transferInCurse, this@TransfersViewModel)
        }
    }

    fun deleteSignatureTransferInCurse(signature: String) {
        viewModelScope.launch(Utils.dispatcher) {
            // Delegates to deleteSignatureTransferInCurseBody off the main thread, passing this
            // view model and the signature.
            deleteSignatureTransferInCurseBody(this@TransfersViewModel, signature)
        }
    }


    /**
     * Resets the mode and both warehouses first, so returning to the list discards any half-made
     * selection. It then posts three values: the warehouses of the transfers, the stock types that
     * are still stored, and the transfers minus those listed as historic.
     */
    fun getPendingTransfersData() = viewModelScope.launch(Utils.dispatcher) {
        warehouseMode = "SUPPLIER"
        _actualSupplierWarehouse = null
        _actualSolicitantWarehouse = null
        val transfers = transferInCurseDAO?.getPendingTransfersFromCenter(UserProperties.codeCenter)
            ?.toMutableList() ?: ArrayList()
        val warehouses = ArrayList<Warehouse>()
        val stockTypes = ArrayList<StockType>()
        // The stock type of each transfer, in transfer order (callers look them up by id); a
        // stock type no longer stored is left out.
        transfers.forEach {
            stocksRepo.getStockTypeById(it.stockId)?.let { stockType -> stockTypes.add(stockType) }
        }
        warehouses.addAll(getWarehousesFromPendingTransfers(transfers))
        _retrievedWarehouses.postValue(warehouses)
        _stockTypeList.postValue(stockTypes)
        // Historic entries carry server ids. A pending transfer with the same id is dropped; for
        // example, pending ids [3, 7] with historic ids [7] post [3].
        historicTransfers.forEach { rem ->
            transfers.removeIf { it.transferInCurseId == rem.transferInCurseId }
        }
        _pendingTransfers.postValue(transfers)
    }

    private fun getWarehousesFromPendingTransfers(transfers: List<TransferInCurse>): List<Warehouse> {
        // Blocks the calling thread until the helper finishes on the IO dispatcher. Both callers
        // already run inside a coroutine on Utils.dispatcher.
        return runBlocking(Dispatchers.IO) {
            warehousesFromPendingTransfers(transfers, this@TransfersViewModel)
        }
    }


    // Pending Transfer functions - clear pending transfer.

    fun clearTransferInCurse(transferInCurse: TransferInCurse): Job {
        // The current pending list is edited in place without a new post, so observers are not
        // notified. It is edited on the caller's (main) thread, before the caller rebinds the rows
        // from it. The stored transfer is then blanked (out of the pending list) and its counts
        // are reset.
        _pendingTransfers.value?.removeIf { it.transferInCurseId == transferInCurse.transferInCurseId }
        // Returns the Job so the caller can wait for the stored transfer to be blanked.
        return viewModelScope.launch(Utils.dispatcher) {
            transferInCurseDAO?.clearTransfersInCurse(transferInCurse.transferInCurseId)
            // clearCountFromTransfer starts its own coroutine in viewModelScope, not a child of
            // this one. Joining the returned Job therefore covers the DAO clear but not the count
            // reset.
            clearCountFromTransfer(transferInCurse.transferInCurseId)
        }
    }

    fun checkExistingTransfer(
        solicitantWh: Warehouse,
        supplierWh: Warehouse,
        stockType: StockType? = null
    ) = viewModelScope.launch(Utils.dispatcher) {
        val transfers: List<TransferInCurse>? =
            transferInCurseDAO?.getPendingTransfersFromCenter(UserProperties.codeCenter)
        // With a stock type, the stored stockId must also equal its stockTypeId. Without one, any
        // pending transfer between the two warehouses counts. A null DAO gives false.
        val result: TransferInCurse? = if (stockType != null) {
            transfers?.find {
                it.codeSolicitantStore == solicitantWh.code
                        && it.codeSupplierStore == supplierWh.code
                        && it.stockId == stockType.stockTypeId
            }
        } else {
            transfers?.find {
                it.codeSolicitantStore == solicitantWh.code
                        && it.codeSupplierStore == supplierWh.code
            }
        }
        _transferExists.postValue(result != null)
    }


    fun insertNotifier(notifier: String) {
        viewModelScope.launch(Utils.dispatcher) {
            // The insert runs in insertNotifierBody off the main thread.
            insertNotifierBody(notifier, this@TransfersViewModel)
        }
    }

    fun getAllNotifiers() {
        setVisibleProgressBar(true)
        viewModelScope.launch(Utils.dispatcher) {
            // Posts the full list from the repository; the progress bar shown above is not hidden
            // in this method.
            _notifiersList.postValue(receptorMerchandiseRepo.getReceptorMerchandiseList())
        }
    }


    fun setActualImage(image: MaterialImage) {
        _actualImage = image
    }


    fun getImagesTransfer(id: Int) = viewModelScope.launch(Utils.dispatcher) {
        // In historic mode setupHistoricTransfer posts the server images to the same list, so
        // nothing is read here.
        if (!isHistoric) {
            _transferImageList.postValue(imageRelationRepo.getObjectImages(
                id, "TRANSFER"))
        }
    }

    fun insertImage(id: Int, picturePath: String, temp: Boolean) = viewModelScope.launch(
        Utils.dispatcher
    ) {
        // The temp flag is passed through to the repository unchanged.
        imageRelationRepo.insertImage(id, "TRANSFER", picturePath, temp)
        // The pictures reload once the row exists (a reload started by the caller could run first).
        getImagesTransfer(id)
    }

    fun deleteImageTransfer(image: MaterialImage) = viewModelScope.launch(Utils.dispatcher) {
        // Uses the current transfer's id rather than an argument, so getActualTransfer or
        // setActualTransferInCurse must have run first.
        imageRelationRepo.deleteObjectImage(
            actualTransferInCurse.transferInCurseId, "TRANSFER", image
        )
    }

    fun deleteImagesFromTransfer(id: Int) = viewModelScope.launch(Utils.dispatcher) {
        // Removes every image linked to the given transfer id under the "TRANSFER" type.
        imageRelationRepo.deleteObjectImages(id, "TRANSFER")
    }

    fun clickDetails() = viewModelScope.launch(Utils.dispatcher) {
        // Each opening resets the material filter to all and the order to name A to Z.
        UserProperties.filterMaterialApply = "ALL"
        UserProperties.filterMaterialOrder = "NAME_A_Z"
        // Historic mode always regroups the stored historic materials. Otherwise the service is
        // asked only while nothing is grouped, so reopening the screen keeps the counts already
        // held in the map.
        if (isHistoric) {
            getHistoricMaterials()
        } else if (materialDataMap.isEmpty()) {
            // The request is asynchronous. Grouping happens later, when wsMaterialsRetrieved
            // receives the list.
            getMaterialsWS(
                _actualSupplierWarehouse?.code!!,
                actualStockType
            )
        }
    }

    private fun getHistoricMaterials() {
        // Cleared first because getHeaders returns early on an empty list and would otherwise
        // leave an older grouping in place.
        materialDataMap.clear()
        getHeaders(historicTransferMaterials)
    }


    fun wsMaterialsRetrieved(wsList: List<TransferMaterial>) {
        // Ignored once materials are grouped. Otherwise the list is merged with the stored rows
        // and grouped on Utils.dispatcher.
        if (materialDataMap.isEmpty()) {
            viewModelScope.launch(Utils.dispatcher) {
                getHeaders(getMaterials(wsList))
            }
        }
    }


    fun setActualMaterial(model: TransferMaterial) {
        _actualMaterial = model
    }


    // Materials --------------------------------------------------
    private fun getMaterials(remoteTransferMaterials: List<TransferMaterial>): List<TransferMaterial> {
        // Blocks the calling coroutine's thread while the DAO is queried and written on the IO
        // dispatcher.
        return runBlocking(Dispatchers.IO) {
            // A new transfer gets its id when the form loads it (getActualTransfer stores it); the
            // merge still waits for an id (at most 5 s), so materials are not stored under 0.
            withTimeoutOrNull(5_000) { while (actualTransferInCurse.transferInCurseId == 0) delay(50) }
            val dbMaterials: List<TransferMaterial> =
                getMaterialsDB(actualTransferInCurse.transferInCurseId)
            val updatedMaterials: MutableList<TransferMaterial> = ArrayList()
            val wsMaterialsList: MutableList<TransferMaterial> = ArrayList()
            /*  NOTE: Erase the leading 0s in order to match materials in the WS and materials in database.
             */
            if (remoteTransferMaterials.isEmpty()) {
                // An empty service list falls back to the stored rows. Each row then matches
                // itself and is kept, so nothing is deleted in that case.
                wsMaterialsList.addAll(dbMaterials)
            } else {
                wsMaterialsList.addAll(remoteTransferMaterials)
            }
            var isInDatabase: Boolean
            for (material in wsMaterialsList) {
                // For example, "000123" becomes "123" before the comparison below.
                material.code = material.code.trimStart('0')
                isInDatabase = false
                for (materialDB in dbMaterials) {
                    // A match copies the stored id, unit, count and status onto the service
                    // object, so counts survive a reload.
                    if (materialsEqual(material, materialDB)) {
                        material.transferMaterialId = materialDB.transferMaterialId
                        material.umSelected = materialDB.umSelected
                        material.quantityCounted = materialDB.quantityCounted
                        material.status = materialDB.status
                        isInDatabase = true
                        break
                    }
                }
                if (!isInDatabase) {
                    // A material with no stored match is inserted under the current transfer. With
                    // a null DAO it keeps id -1.
                    material.transferInCurseId = actualTransferInCurse.transferInCurseId
                    material.transferMaterialId =
                        transferMaterialDAO?.insertTransferMaterial(material)?.toInt() ?: -1
                }
                // The result holds every compared material in service order, whether it was
                // matched or newly inserted.
                updatedMaterials.add(material)
            }

            for (material in dbMaterials) {
                // A stored material whose code no longer appears is deleted by code and transfer
                // id.
                if (wsMaterialsList.firstOrNull { materialsEqual(it, material) } == null) {
                    // once all service materials are compared with database, delete the ones that were supposed to be removed.
                    transferMaterialDAO?.deleteMaterial(
                        material.code,
                        actualTransferInCurse.transferInCurseId
                    )
                }
            }
            updatedMaterials
        }
    }

    private fun getMaterialsWS(wareHouseCode: String, stock: StockType) {
        // A new Retrofit service is created on every call; enqueue returns at once, and the result
        // is handled in the callback.
        val service =
            BasicAuthClient<LossesDataSource>(true).create(LossesDataSource::class.java)
        // The provider code is sent only for slogan stock types and is empty otherwise.
        val slogan = if (stock.isSlogan) stock.provCode else ""
        service.getMaterials(
            MaterialRequest(
                UserProperties.user.uppercase(),
                UserProperties.locale,
                UserProperties.codeCenter,
                wareHouseCode,
                slogan
            )
        )
            .enqueue(object : Callback<MaterialResponse> {
                override fun onResponse(
                    call: Call<MaterialResponse>,
                    response: Response<MaterialResponse>
                ) {
                    val transferMaterialList = ArrayList<TransferMaterial>()
                    try {
                        // Logging only: a null body makes !! throw, and the exception message is
                        // logged instead. The outcome is decided by the when below.
                        val log = "Error code: " + response.body()!!.errorCode +
                                ", response code " + response.code()
                        Log.d(tag, log)
                    } catch (e: Exception) {
                        e.message?.let { Log.e(tag, it) }
                    }
                    // A 2xx response with errorCode 0 posts the materials to both observers. A 2xx
                    // response with a null body posts -1. A non-zero errorCode is posted as an
                    // error carrying that code. Any other HTTP status posts -1.
                    when (response.code()) {
                        in 200..299 -> {
                            val body = response.body()
                            if (body == null) _transferMaterialError.postValue(ErrorApp(response.message(), -1))
                            body?.let { secBody ->
                                if (secBody.errorCode == 0) {
                                    val materials: List<LossMaterialWS> = secBody.materials
                                    materials.forEach {
                                        // Each material is stamped with the current transfer's id
                                        // at response time. Its code goes through toString, and
                                        // getMaterials strips leading zeros later.
                                        transferMaterialList.add(
                                            TransferMaterial(
                                                transferInCurseId = actualTransferInCurse.transferInCurseId,
                                                code = it.code.toString(),
                                                name = it.name,
                                                umMeasure = it.umMeasure,
                                                codeGrp = it.codeGrp,
                                                nameGrp = it.nameGrp,
                                                numerator = it.numerator,
                                                umOrder = it.umOrder,
                                                denominator = it.denominator
                                            )
                                        )
                                    }
                                    // Both events receive the same list instance.
                                    _materialsWS.postValue(transferMaterialList)
                                    _transferMaterialSuccess.postValue(transferMaterialList)

                                } else {
                                    Log.e(tag, "Error code != 0")
                                    _transferMaterialError.postValue(
                                        ErrorApp(
                                            response.message(),
                                            secBody.errorCode
                                        )
                                    )
                                }
                            }
                        }
                        else -> {
                            _transferMaterialError.postValue(
                                ErrorApp(response.message(), -1)
                            )
                        }
                    }
                }

                override fun onFailure(call: Call<MaterialResponse>, t: Throwable) {
                    Log.e(tag, "Error getting materials from ws: " + t.message)
                    // A network failure also posts an empty list to _materialsWS; the HTTP error
                    // paths above leave it untouched.
                    _materialsWS.postValue(ArrayList())
                    _transferMaterialError.postValue(
                        ErrorApp(t.message, -1)
                    )
                }
            })
    }

    fun getMaterialsDB(transferId: Int): List<TransferMaterial> {
        // Blocks the caller until the query returns; a null DAO gives an empty list. getMaterials
        // and clearCountFromTransfer call it from inside coroutines.
        return runBlocking(Dispatchers.IO) {
            transferMaterialDAO?.getAllMaterialFromTransfer(transferId)
                ?: ArrayList()
        }
    }


    private fun materialsEqual(
        material1: TransferMaterial,
        material2: TransferMaterial
    ): Boolean {
        // Only the codes are compared; name, group and unit may differ between two equal
        // materials.
        return material1.code == material2.code
    }

    private fun setMaterialStatus(material: TransferMaterial) {
        // Any positive count, such as 0.5, marks COUNTED; zero or a negative count gives
        // NOT_COUNTED.
        if (material.quantityCounted > 0f) {
            material.status = "COUNTED"
        } else {
            material.status = "NOT_COUNTED"
        }
    }

    fun countChange(model: TransferMaterial) {
        // A null codeGrp on the model is looked up as "", the code getHeaders gives its header. A
        // material whose group is absent is ignored.
        val groupEntry: Map.Entry<GroupHeader, List<TransferMaterial>>? =
            materialDataMap.entries.firstOrNull { it.key.code == (model.codeGrp ?: "") }
        if (groupEntry != null) {
            val materialsFiltered = groupEntry.value.filter { it.code == model.code }
            // Picks the group element equal to model, using TransferMaterial equality through
            // indexOf, so model must equal one of the materials held in the map.
            val material = materialsFiltered[materialsFiltered.indexOf(model)]
            material.let {
                it.quantityCounted = model.quantityCounted
                setMaterialStatus(it)
                viewModelScope.launch(Utils.dispatcher) {
                    // The updated material, still carrying its stored id, is written through the
                    // same DAO insert used for new materials.
                    transferMaterialDAO?.insertTransferMaterial(it)
                }
            }

        }
    }

    private fun clearCountFromTransfer(transferInCurseId: Int) =
        viewModelScope.launch(Utils.dispatcher) {
            // Only COUNTED rows are reset: the count becomes 0, the unit goes back to the order
            // unit ("" when that is null) and the status becomes NOT_COUNTED. Each write runs in
            // its own child coroutine.
            val materialsFromTransfer = getMaterialsDB(transferInCurseId)
            for (material in materialsFromTransfer) {
                if (material.status == "COUNTED") {
                    material.quantityCounted = 0.0f
                    material.umSelected = material.umOrder ?: ""
                    material.status = "NOT_COUNTED"
                    launch(Utils.dispatcher) {
                        insertTransferMaterial(
                            this@TransfersViewModel,
                            material
                        )
                    }
                }
            }
        }


    /**
     * Method used to group the materials under their group headers.
     * Returns the headers, each followed by its materials.
     */
    private fun getHeaders(packagePackages: List<TransferMaterial>): List<TransferMaterialData> {
        // Returns without touching materialDataMap or posting anything, so the previous grouping
        // and list stay in place.
        if (packagePackages.isEmpty()) return emptyList()
        // order materials
        val orderedList: List<TransferMaterial> = packagePackages.sortedWith(CodeGrpComparator())

        // place them into grouped Map, with all materials with same codeGrp
        val groupedMap: Map<String?, List<TransferMaterial>> = orderedList.groupBy({ it.codeGrp ?: "" }, { it })

        // Headers come from the unsorted input and are de-duplicated by GroupHeader equality, so
        // groups appear in order of first appearance. The same code seen with two names gives two
        // headers, and both receive that code's materials.
        val headers: Set<GroupHeader> = packagePackages.map { packageMaterial ->
            GroupHeader(
                packageMaterial.nameGrp ?: "",
                packageMaterial.codeGrp ?: ""
            )
        }.toSet()

        val materialMap = LinkedHashMap<GroupHeader, List<TransferMaterial>>()


        val groupedMaterials: MutableList<TransferMaterialData> = mutableListOf()

        // materials for the filtered list
        for (header in headers) {
            // Materials with a null codeGrp are grouped under "", the code their header gets.
            try {
                // The header is added before its materials, so the flat list reads header, its
                // materials, then the next header.
                groupedMaterials.add(header)
                val material: List<TransferMaterial> =
                    groupedMap[header.code] as List<TransferMaterial>
                groupedMaterials.addAll(material)
                materialMap.put(header, material)
            } catch (e: Exception) {
                CrashlyticsUtils.logException(e)
            }
        }
        // Replaces the map rather than merging into it. Filtering, drop toggles and count changes
        // all work on this new map.
        materialDataMap = materialMap
        _materialDataList.postValue(groupedMaterials)
        return groupedMaterials
    }

    /**
     * Returns the headers and materials that match the material query and the active filters.
     */
    fun getTransferMaterialDataFiltered(groupType: String): List<TransferMaterialData> {
        // Two layouts. "GROUP_ARTICLES" lists each header that has a match, followed by its sorted
        // matches only when the header is dropped. "DESCRIPTION" lists all matches, sorted
        // together, with no headers. Any other groupType returns an empty list.
        val packageList: MutableList<TransferMaterialData> = mutableListOf()
        val materialsListFiltered = ArrayList<TransferMaterial>()

        for (header in materialDataMap.keys) {
            val filteredList = ArrayList<TransferMaterial>()
            /*
                Ensure correspondence between header and materials (e.g. header without materials,
                or materials without the header.
             */
            val materials: List<TransferMaterial> = try {
                materialDataMap.getValue(header)
            } catch (e: NoSuchElementException) {
                Log.e(tag, "Error filtering material data: ${e.message}")
                continue
            }
            for (material in materials) {
                // Spaces are removed before lowercasing; for example, "Pan Blanco" becomes
                // "panblanco" before unaccenting. A null name yields null, so that material can
                // only match on its code.
                val unaccentedName = material.name?.replace(" ", "")
                    ?.lowercase()
                    ?.let { Utils.unaccented(it) }
                val code = material.code.replace(" ", "").lowercase()
                val unaccentedCode = Utils.unaccented(code)
                if (unaccentedName?.contains(materialQuery.value ?: "") == true ||
                    unaccentedCode.contains(materialQuery.value ?: "")) {
                    // add material only if pass filter.
                    if (materialPassFilter(material)) {
                        filteredList.add(material)
                    }
                }
            }

            if (filteredList.size > 0) {
                // if material filtered is > 0, add header to the list.
                if (groupType == "GROUP_ARTICLES") {
                    packageList.add(header)
                    // A header without dropped set still appears, alone, when at least one of its
                    // materials matches.
                    if (header.dropped) {
                        packageList.addAll(
                            orderListByFilter(filteredList)
                        )
                    }
                } else {
                    materialsListFiltered.addAll(filteredList)
                }

            }
        }
        // if groupedBy is set to Description (NO Headers), add all the materials to the list previously filtered.
        if (groupType == "DESCRIPTION") {
            packageList.addAll(orderListByFilter(materialsListFiltered))
        }
        return packageList
    }

    fun resetMaterialLists() {
        // Clears the current list objects in place without posting, so observers are not told
        // until getHeaders posts again. The apply filter is not reset here.
        UserProperties.filterMaterialOrder = "NAME_A_Z"
        materialDataMap.clear()
        _materialDataList.value?.clear()
        _materialsWS.value?.clear()
    }

    fun getGroupByCode(code: String): GroupHeader? {
        // Returns the first header with that code, or null when none is grouped.
        return materialDataMap.entries.firstOrNull { it.key.code == code }?.key
    }

    fun setDropGroup(group: GroupHeader): GroupHeader? {
        // The local entry shadows the parameter only after its own declaration, so this lookup
        // still uses the argument's code.
        val group: Map.Entry<GroupHeader, List<TransferMaterial>>? =
            materialDataMap.entries.firstOrNull { it.key.code == group.code }
        if (group != null) {
            // Toggles the flag on the header object that is itself the map key. Putting the same
            // key back keeps its position in the LinkedHashMap.
            group.key.dropped = !group.key.dropped
            materialDataMap.put(group.key, group.value)
            return group.key
        } else {
            Log.e(tag, "Error setting drop group")
            return null
        }
    }

    /**
     * Sorts a list of materials using a comparator based on the filter order selected
     */
    private fun orderListByFilter(orderedList: ArrayList<TransferMaterial>): ArrayList<TransferMaterial> {
        val packagesSortedList: MutableList<TransferMaterial> = mutableListOf()
        // An unknown order value falls back to NameAscAltComparator.
        when (UserProperties.filterMaterialOrder) {
            "NAME_A_Z" -> packagesSortedList.addAll(orderedList.sortedWith(NameAscComparator()))
            "NAME_Z_A" -> packagesSortedList.addAll(orderedList.sortedWith(NameDescComparator()))
            "MATERIAL_CODE" -> try {
                packagesSortedList.addAll(orderedList.sortedWith(CodeNumberComparator()))
            } catch (e: Exception) {
                Log.e(tag, "Error ordering materials by code: ${e.message}")
                // In case of a comparison error when ordering by material code, use the fallback ordering.
                packagesSortedList.addAll(orderedList.sortedWith(CodeComparator()))
            }
            else -> // default order
                packagesSortedList.addAll(orderedList.sortedWith(NameAscAltComparator()))
        }
        // The cast holds because mutableListOf creates an ArrayList.
        return packagesSortedList as ArrayList<TransferMaterial>
    }

    /**
     * Method used to check if a material passes the active filter, outputs a boolean.
     * can be used when looping through the material list to filter those that don't match the filters
     */
    private fun materialPassFilter(material: TransferMaterial): Boolean {
        var passFilter = true
        // Only "COUNTED" and "NOT_COUNTED" filter anything; "ALL" or any other value lets every
        // material pass.
        when (UserProperties.filterMaterialApply) {
            "COUNTED" -> if (material.status != "COUNTED") {
                passFilter = false
            }
            "NOT_COUNTED" -> if (material.status != "NOT_COUNTED") {
                passFilter = false
            }
        }
        return passFilter
    }

    fun checkTransferCount(): Deferred<List<TransferMaterial>> {
        // The caller awaits the counted rows of the current transfer; a null DAO yields an empty
        // list.
        return viewModelScope.async(Utils.dispatcher) {
            return@async transferMaterialDAO?.getCountedMaterialsFromTransfer(
                actualTransferInCurse.transferInCurseId
            ) ?: ArrayList()
        }
    }


    fun bitmapEncoder(bitmap: Bitmap): String {
        val baos = ByteArrayOutputStream()
        // JPEG at quality 80, then Base64 with the DEFAULT flag, which wraps the text into lines
        // of 76 characters.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, baos)
        val imageBytes = baos.toByteArray()
        return Base64.encodeToString(imageBytes, Base64.DEFAULT)
    }

    fun saveBitmap(bitmap: Bitmap): String {
        // Each call makes a new, uniquely named file in the app's external Documents folder. If
        // that folder is null, File.createTempFile uses the system temporary directory.
        val file = File.createTempFile(
            "bitmapTransfers",
            ".png",
            getApplication<Application>().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
        )
        Log.e(tag, "Bitmap: " + file.absolutePath)
        val out = FileOutputStream(file)
        // PNG is lossless, so the quality value 80 has no effect on the output.
        bitmap.compress(Bitmap.CompressFormat.PNG, 80, out)
        out.flush()
        out.close()
        return file.absolutePath
    }



    /**
     * The registry is built in a separate coroutine and awaited, then the POST is enqueued and
     * answered through PostRegistryCallback. Any exception while building or enqueueing posts an
     * ErrorApp with an empty message and -1.
     */
    fun postRegistry(list: List<MaterialImage>, registry: TransferRegistry) = viewModelScope.launch(Utils.dispatcher) {
        try {
            val service =
                BasicAuthClient<TransfersDataSource>(true).create(TransfersDataSource::class.java)
            val sendRegistry = generateRegistry(list, registry)
            service.postRegistry(sendRegistry.await())
                .enqueue(PostRegistryCallback(this@TransfersViewModel))

        } catch (e: Exception) {
            _transferRegistryError.postValue(ErrorApp("", -1))

        }
    }

    /**
     * Method to generate the new TransferRegistry based on the url image list.
     */
    private fun generateRegistry(
        imagesList: List<MaterialImage>,
        transferRegistry: TransferRegistry
    ): Deferred<TransferRegistry> {
        // Runs generateRegistryBody with the transfer and image list and returns its result as a
        // Deferred, so postRegistry can await it.
        return viewModelScope.async(Utils.dispatcher) {
            return@async generateRegistryBody(this@TransfersViewModel, transferRegistry, imagesList)
        }
    }

    fun checkSameCenter(clickButton: Boolean): Boolean {
        // Returns false when codeCenter is empty or differs from the user's center; on a click it
        // also adopts the user's center. Example: with codeCenter "" and user center "C1", a call
        // with false returns false and stays ""; a call with true returns false and sets "C1"; the
        // next call returns true.
        if (codeCenter.isEmpty() || UserProperties.codeCenter != codeCenter) {
            if (clickButton) {
                codeCenter = UserProperties.codeCenter
            }
            return false
        }
        return true
    }


    fun getHistoricTransfers() {
        wsCall.safeSingleAction {
            val service =
                BasicAuthClient<TransfersDataSource>(true).create(TransfersDataSource::class.java)
            // Sends the upper-cased user, the locale, the center and the day range as text. The
            // response goes to HistoricTransfersCallback, which receives this view model.
            service.getHistoricTransfers(
                HistoricListRequest(
                    UserProperties.user.uppercase(),
                    UserProperties.locale,
                    UserProperties.codeCenter,
                    UserProperties.selectionDays.toString()
                )
            ).enqueue(HistoricTransfersCallback(this))
        }
    }

    fun setupHistoricTransfers() = viewModelScope.launch(Utils.dispatcher) {
        // Reads the historic list most recently set on _historicTransfersSuccess, or an empty list
        // if none. It must therefore be filled before this runs.
        val historicTransfers = _historicTransfersSuccess.value?.toMutableList() ?: ArrayList()
        val historicTransferCurse = ArrayList<TransferInCurse>()
        val stockList = ArrayList<StockType>()
        historicTransfers.forEach {
            val stockType = StockType(
                it.nameProvider,
                it.codeProvider,
                it.supplierWarehouse,
                UserProperties.codeCenter,
                it.codeProvider.isNotEmpty()
            )
            stockList.add(stockType)
            // Reshaped into the pending-transfer form with stock id 0. The server id becomes the
            // local id, and date plus time form the time text.
            historicTransferCurse.add(
                TransferInCurse(
                    it.solicitantWarehouse,
                    it.supplierWarehouse,
                    it.codeProvider,
                    0,
                    UserProperties.codeCenter,
                    it.impDate,
                    "", "",
                    "", "",
                    "",
                    it.impDate + " " + it.impTime,
                    ).apply {
                        transferInCurseId = it.id
                    }
            )
        }
        // Reuses the pending-transfer warehouse lookup on the rebuilt records, blocking this
        // coroutine's thread until it returns.
        val warehouses = getWarehousesFromPendingTransfers(historicTransferCurse)
        _retrievedWarehouses.postValue(warehouses)
        _stockTypeList.postValue(stockList)
        // The same list object is kept as historicTransfers and posted as the pending list.
        this@TransfersViewModel.historicTransfers = historicTransferCurse
        _pendingTransfers.postValue(historicTransferCurse)
    }
    private fun setupHistoricImages(images: List<Picture>) : List<MaterialImage> {
        val materialImages: MutableList<MaterialImage> = mutableListOf()
        images.forEach {
            // Flag 0 is Base64.DEFAULT. Each picture is decoded into bytes, then into a bitmap,
            // rotated by Utils.rotateBitmap and written to a new file.
            val image: ByteArray = Base64.decode(it.binary.toString(), 0)
            val src: Bitmap = BitmapFactory.decodeByteArray(image, 0, image.size)
            // Each image holds the saved file path and true.
            materialImages.add(MaterialImage(saveBitmap(Utils.rotateBitmap(src)), true))
        }
        return materialImages
    }
    private fun setupHistoricMaterials(materials: List<MaterialTransferRegistry>) : ArrayList<TransferMaterial> {
        val resultMaterials = ArrayList<TransferMaterial>()
        materials.forEach {
            // Server materials are rebuilt as already counted: status COUNTED, with the record's
            // unit used as the measure, order and selected unit, and numerator and denominator
            // zero. Each takes the current transfer's id, so setupHistoricTransfer sets that
            // transfer first.
            resultMaterials.add(
                TransferMaterial(transferInCurseId = actualTransferInCurse.transferInCurseId, code = it.codeMaterial,
                    name = it.nameMaterial, umMeasure = it.unitMeasure, codeGrp = it.codeGroup, nameGrp = it.nameGroup,
                    numerator = 0f, umOrder = it.unitMeasure, denominator = 0f, status = "COUNTED",
                    umSelected = it.unitMeasure,
                quantityCounted = it.quantityCounted.toFloat()
                ))
        }
        return resultMaterials
    }

    /**
     * The body runs in getHistoricTransferBody on Utils.dispatcher, with the id and this view
     * model.
     */
    fun getHistoricTransfer(transferId: Int) = viewModelScope.launch(Utils.dispatcher) { getHistoricTransferBody(transferId, this@TransfersViewModel)  }

    fun setIsHistoric(historic: Boolean) {
        isHistoric = historic
    }

    internal fun setupHistoricTransfer(historicTransfer: TransferRegistry, transferId: Int) {
        // Flag 0 is the DEFAULT decoder. Both signatures are decoded into bitmaps and saved to
        // files, and the paths go into the rebuilt transfer.
        val byteArraySignatureSolicitant : ByteArray = Base64.decode(historicTransfer.signatureSolicitant.toString(),0)
        val byteArraySignatureSupplier : ByteArray = Base64.decode(historicTransfer.signatureSupplier.toString(),0)
        val tempTransfer = TransferInCurse(
            historicTransfer.codeSolicitantStore,
            historicTransfer.codeSupplierStore,
            historicTransfer.codeProvider,
            0,
            historicTransfer.codeCenter,
            historicTransfer.date,
            historicTransfer.solicitant,
            historicTransfer.supplier ?: "",
            saveBitmap(BitmapFactory.decodeByteArray(byteArraySignatureSolicitant, 0, byteArraySignatureSolicitant.size)),
            saveBitmap(BitmapFactory.decodeByteArray(byteArraySignatureSupplier, 0, byteArraySignatureSupplier.size)),
            historicTransfer.comment,
            historicTransfer.date
            ).apply {
                // The server id becomes the local transfer id, the same id the historic list
                // entries carry.
                transferInCurseId = transferId
        }
        // Must come before setupHistoricMaterials, which stamps each material with this transfer's
        // id.
        setActualTransferInCurse(tempTransfer)
        val historicImages: List<Picture> = (historicTransfer.pictures?.transferPictureList ?: ArrayList())
        val images = setupHistoricImages(historicImages).toMutableList()
        // Posted even in historic mode, where getImagesTransfer posts nothing, so these server
        // images are what the image list shows.
        _transferImageList.postValue(images)

        val historicMaterials: List<MaterialTransferRegistry> = historicTransfer.details?.materials ?: ArrayList()
        // Stored rather than grouped here; clickDetails groups them through getHistoricMaterials
        // when isHistoric is set.
        historicTransferMaterials = setupHistoricMaterials(historicMaterials)
    }
}
