/*
 * Holds the state of the losses flow: the chosen warehouse, stock type, loss in progress, material
 * and image. Results reach the UI through LiveData and SingleLiveEvent holders. Work runs on the
 * IO dispatcher inside viewModelScope, and a few methods block with runBlocking so they can return
 * a value directly. The usual path sets a warehouse, lets getStocks pick a stock type, and has
 * getActualLoss find or create the LossInCurse. Server materials are then merged with stored ones
 * by getMaterials and grouped by getHeaders into _materialDataMap, which filtering, group toggling
 * and count edits all read. Historic losses are rebuilt from server registries into in-memory maps
 * instead of the database.
 */
package com.tortaro.barcelo.losses.viewmodel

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
import com.tortaro.barcelo.feature_stock_types.data.data_source.StockTypeRemoteDataSource
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import com.tortaro.barcelo.feature_stock_types.domain.model.StockTypeListRequest
import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.losses.count.ImagesRelationRepo
import com.tortaro.barcelo.losses.inventory.StocksRepository
import com.tortaro.barcelo.losses.model.GroupHeader
import com.tortaro.barcelo.losses.model.MaterialRegister
import com.tortaro.barcelo.losses.model.Registry
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.losses.model.historicLosses.HistoricListRequest
import com.tortaro.barcelo.losses.model.historicLosses.HistoricLossEntry
import com.tortaro.barcelo.losses.model.historicLosses.HistoricLossResponse
import com.tortaro.barcelo.losses.model.historicLosses.HistoricLossesListResponse
import com.tortaro.barcelo.losses.service.LossesDataSource
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.losses.warehouse.WarehousesRepository
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.persistence.loss.LossInCurse
import com.tortaro.barcelo.persistence.loss.LossInCurseRepository
import com.tortaro.barcelo.persistence.lossImage.MaterialImage
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterialData
import com.tortaro.barcelo.persistence.lossMaterial.LossMaterialRepository
import com.tortaro.barcelo.service.BasicAuthClient
import com.tortaro.barcelo.util.CrashlyticsUtils
import com.tortaro.barcelo.util.SingleLiveEvent
import java.io.ByteArrayOutputStream
import java.io.File
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.withTimeoutOrNull
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Extends AndroidViewModel so getApplication gives a Context for string resources and the external
 * files directory. Coroutines started in viewModelScope are cancelled when the model is cleared.
 */
class LossesViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Set to null by getPendingLossesData and setIsHistoric. getActualLoss, getOwnStock and
     * clickDetails dereference it with !!, so a warehouse must be set again before they run.
     */
    private var _actualWarehouse: Warehouse? = null
    val actualWarehouse
        get() = _actualWarehouse

    fun setActualWarehouse(model: Warehouse?) {
        _actualWarehouse = model
    }

    /**
     * Methods such as checkLossCount, getMaterials and setupHistoricMaterials read this without an
     * initialization check. getActualLoss or setActualLossInCurse must therefore run first, or the
     * access throws UninitializedPropertyAccessException.
     */
    internal lateinit var _actualLossInCurse: LossInCurse
    val actualLossInCurse
        get() = _actualLossInCurse

    /**
     * getLossImagesFromMaterial() and insertLossImage read this field directly rather than through
     * actualMaterial, so setActualMaterial must come before them.
     */
    private lateinit var _actualMaterial: LossMaterial
    // Null until a material has been selected
    val actualMaterial: LossMaterial?
        get() = if (::_actualMaterial.isInitialized) _actualMaterial else null

    /**
     * Posted by getLossImagesFromMaterial(): from historicMaterialsMap when isHistoric is set,
     * otherwise from the image relation table.
     */
    private val _materialImageList = SingleLiveEvent<List<MaterialImage>>()
    val materialImageList : SingleLiveEvent<List<MaterialImage>>
        get() = _materialImageList

    private val _loadingVisibility = SingleLiveEvent<Boolean>()
    val loadingVisibility : SingleLiveEvent<Boolean>
        get() = _loadingVisibility

    fun setVisibleProgressBar(visible: Boolean) {
        _loadingVisibility.value = visible
    }

    private lateinit var _actualImage: MaterialImage
    val actualImage
        get() = _actualImage

    /**
     * Posted by getStocks with one warehouse's types (server, or database on failure) and by
     * getPendingLossesData with the types of every stored warehouse.
     */
    internal val _stockTypeList = SingleLiveEvent<List<StockType>>()
    val stockTypeList : SingleLiveEvent<List<StockType>>
        get() = _stockTypeList

    /**
     * getStocks sets this to the own-stock entry before anything else, and getActualLoss reads its
     * provCode and stockTypeId to key the loss.
     */
    private lateinit var _actualStockType: StockType
    val actualStockType
        get() = _actualStockType

    /**
     * Receives the result of warehousesRepo.getWarehousesList(true), and true after a favourite is
     * stored successfully.
     */
    var changePage = SingleLiveEvent<Boolean>()

    internal val _materialsWS = MutableLiveData<MutableList<LossMaterial>>()
    val materialsWS : MutableLiveData<MutableList<LossMaterial>>
        get() = _materialsWS

    /**
     * Flat list posted by getHeaders: each group header followed by that group's materials.
     */
    private val _materialDataList = MutableLiveData<MutableList<LossMaterialData>>()
    val materialDataList : MutableLiveData<MutableList<LossMaterialData>>
        get() = _materialDataList

    /**
     * Maps each group header to its materials and is replaced as a whole by getHeaders. While it
     * is empty, clickDetails fetches from the server and wsMaterialsRetrieved merges. Once it is
     * filled, both do nothing until getHistoricMaterials or resetMaterialLists clears it.
     */
    private var _materialDataMap = mutableMapOf<GroupHeader, List<LossMaterial>>()

    /**
     * Compared with UserProperties.codeCenter by checkSameCenter, and sent in the stock request
     * and in getOwnStock.
     */
    var codeCenter =""
    var backFromCounting = MutableLiveData<Boolean>(false)

    internal val _lossMaterialSuccess = SingleLiveEvent<MutableList<LossMaterial>>()
    val lossMaterialSuccess : SingleLiveEvent<MutableList<LossMaterial>>
        get() = _lossMaterialSuccess

    internal val _lossMaterialError = SingleLiveEvent<ErrorApp>()
    val lossMaterialError : SingleLiveEvent<ErrorApp>
        get() = _lossMaterialError

    internal val _lossRegistrySuccess = SingleLiveEvent<Int>()
    val lossRegistrySuccess : SingleLiveEvent<Int>
        get() = _lossRegistrySuccess

    /**
     * Besides failures reported for a posted registry, postRegistry posts ErrorApp("OutOfMemory",
     * -1) here when building or sending runs out of memory.
     */
    internal val _lossRegistryError = SingleLiveEvent<ErrorApp>()
    val lossRegistryError : SingleLiveEvent<ErrorApp>
        get() = _lossRegistryError

    /**
     * Posted by getPendingLossesData without the losses already in _historicLosses.
     * clearLossInCurse reposts it without the cleared loss.
     */
    internal val _pendingLosses = SingleLiveEvent<MutableList<LossInCurse>>()
    val pendingLosses : SingleLiveEvent<MutableList<LossInCurse>>
        get() = _pendingLosses

    /**
     * Replaced by getPendingLossesData with a CopyOnWriteArrayList snapshot of all stored
     * warehouses.
     */
    private var _warehouseList : MutableList<Warehouse> = mutableListOf()
    val warehouseList
        get() = _warehouseList

    private val _historicLosses = SingleLiveEvent<MutableList<LossInCurse>>()
    val historicLosses: SingleLiveEvent<MutableList<LossInCurse>>
        get() = _historicLosses

    /**
     * Read by getHistoricMaterials with _actualLossInCurse as the key, so the lookup only hits if
     * that object is equal to the key used when filling the map.
     */
    internal val historicLossesMap = mutableMapOf<LossInCurse, List<LossMaterial>>()

    /**
     * Filled by setupHistoricMaterials, which stores each rebuilt historic material with the
     * images it saved to files. Read by getLossImagesFromMaterial() in historic mode.
     */
    private val historicMaterialsMap = mutableMapOf<LossMaterial, List<MaterialImage>>()

    private val _historicLossListSuccess = SingleLiveEvent<MutableList<HistoricLossEntry>>()
    val historicLossListSuccess: SingleLiveEvent<MutableList<HistoricLossEntry>>
        get() = _historicLossListSuccess

    private val _historicLossListError = SingleLiveEvent<ErrorApp>()
    val historicLossListError: SingleLiveEvent<ErrorApp>
        get() = _historicLossListError

    internal val _webserviceError = SingleLiveEvent<ErrorApp>()
    val webserviceError: SingleLiveEvent<ErrorApp>
        get() = _webserviceError

    internal val _historicLossResponseSuccess = SingleLiveEvent<HistoricLossResponse>()
    val historicLossResponseSuccess: SingleLiveEvent<HistoricLossResponse>
        get() = _historicLossResponseSuccess

    private val _lossExists = SingleLiveEvent<Boolean>()
    val lossExists : SingleLiveEvent<Boolean>
        get() = _lossExists

    /**
     * Routes clickDetails and getLossImagesFromMaterial() to the in-memory historic maps instead
     * of the server and database.
     */
    var isHistoric = false

    private val _retrievedWarehouses = MutableLiveData<Boolean>()
    val retrievedWarehouses : MutableLiveData<Boolean>
        get() = _retrievedWarehouses

    private val tag = "LossesViewModel"

    /**
     * Only the historic list request is stored here. cancelJobs cancels it, and its onFailure then
     * skips posting an error.
     */
    internal var currentCall: Call<*>? = null

    var materialQuery = SingleLiveEvent<String>()
    var materialQueryDescription = SingleLiveEvent<String>()

    internal val lossInCurseRepo: LossInCurseRepository =
        LossInCurseRepository(application)

    internal val lossMaterialRepository: LossMaterialRepository =
        LossMaterialRepository(application)

    /**
     * Every launch, async and runBlocking here uses this dispatcher, so repository and file work
     * stays off the caller's thread, except for runBlocking callers, which wait.
     */
    private var dispatcher: CoroutineDispatcher = Dispatchers.IO

    /**
     * The !! makes construction throw a NullPointerException if BarceloDatabase.getInstance
     * returns null. The same holds for the two repositories below.
     */
    private val warehousesRepo: WarehousesRepository = WarehousesRepository(
        BarceloDatabase.getInstance(application)!!.warehouseDAO,
        BarceloDatabase.getInstance(application)!!.favWarehouseDAO()
    )

    /**
     * Receives the own_stock string, the same label getOwnStock gives the default stock type.
     */
    private val stocksRepo: StocksRepository = StocksRepository(
        BarceloDatabase.getInstance(application)!!.stockTypeDAO(),
        application.getString(R.string.own_stock)
    )

    private val imageRelationRepo: ImagesRelationRepo = ImagesRelationRepo(
        BarceloDatabase.getInstance(application)!!.imageRelationDAO(),
        BarceloDatabase.getInstance(application)!!.materialImageDAO()
    )

    fun getWarehousesList() {
        viewModelScope.launch(dispatcher) {
            changePage.postValue(warehousesRepo.getWarehousesList(true))
        }
    }

    fun setWarehouseFavorite(model: Warehouse) {
        viewModelScope.launch(dispatcher) {
            warehousesRepo.setWarehouseFavorite(model).let {
                if (it) {
                    changePage.postValue(true)
                }
            }
        }
    }

    /**
     * Runs synchronously on the caller's thread, not in a coroutine.
     */
    fun getFilteredWarehouses(query: String, favorite: Boolean, filterEmptyStock: Boolean = false) : ArrayList<Warehouse> {
        return warehousesRepo.getFilteredWarehouses(query, favorite, filterEmptyStock)
    }

    fun setActualLossInCurse(model: LossInCurse) {
        _actualLossInCurse = model
    }

    /**
     * Blocks the caller until the lookup ends. It needs _actualWarehouse (dereferenced with !!)
     * and _actualStockType set. It returns the stored loss matching warehouse code, stock type id
     * and center. If none exists, it builds an unsaved one for the current user with the time
     * formatted as dd/MM/yyyy HH:mm, which only saveLossInCurse stores.
     */
    fun getActualLoss(): LossInCurse {
        return runBlocking(dispatcher) {
            val code = _actualWarehouse!!.code
            val provCode = _actualStockType.provCode
            val stockId = _actualStockType.stockTypeId
            val center = UserProperties.codeCenter
            val newLoss = LossInCurse(
                code,
                provCode,
                stockId,
                center,
                UserProperties.userDisplay,
                "",
                "",
                null,
                SimpleDateFormat("dd/MM/yyyy HH:mm").format(Date())
            )

            // The result also falls back to newLoss when the repository lookup throws
            // UninitializedPropertyAccessException.
            _actualLossInCurse = try {
                lossInCurseRepo.getLossInCurse(code,stockId,center) ?: newLoss
            } catch (e: UninitializedPropertyAccessException) {
                newLoss
            }
            _actualLossInCurse
        }
    }

    /**
     * Storing is delegated to persistLossInCurse on the loss itself, which receives this view
     * model.
     */
    fun saveLossInCurse(lossInCurse: LossInCurse) {
        viewModelScope.launch(dispatcher) {
            lossInCurse.persistLossInCurse(this@LossesViewModel)
        }
    }

    fun deleteSignatureLossInCurse() {
        viewModelScope.launch(dispatcher) {
            lossInCurseRepo.deleteSignature(_actualLossInCurse.lossInCurseId)
        }
    }

    /**
     * Clears the selected warehouse and loads the center's pending losses. It then collects the
     * stock types of every stored warehouse for the stock list and finally drops the pending
     * losses already shown as historic.
     */
    fun getPendingLossesData() = viewModelScope.launch(dispatcher) {
        _actualWarehouse = null
        val list = lossInCurseRepo.getPendingLossesFromCenter(UserProperties.codeCenter) as MutableList<LossInCurse>
        val warehouses = CopyOnWriteArrayList(warehousesRepo.getWarehouses())
        val stocks = mutableListOf<StockType>()
        warehouses.forEach {
            // Null warehouse entries and warehouses without a code are skipped, so they contribute
            // no stock types.
            it?.code?.let { code ->
                stocks.addAll(stocksRepo.getStocks(code, UserProperties.codeCenter))
            }
        }
        _warehouseList = warehouses
        _stockTypeList.postValue(stocks)

        // Removal matches on lossInCurseId. With pending ids [3, 5, 8] and historic id 5, the
        // posted list is [3, 8]. A null historic list removes nothing.
        _historicLosses.value?.forEach {
            list.removeIf { pendingLoss ->
                pendingLoss.lossInCurseId == it.lossInCurseId
            }
        }
        _pendingLosses.postValue(list)
    }

    /**
     * clearCountFromLoss starts its own coroutine, so the list below is reposted without waiting
     * for the counts and images to be reset.
     */
    fun clearLossInCurse(lossInCurse: LossInCurse) = viewModelScope.launch(dispatcher) {
        lossInCurseRepo.clearLossInCurse(lossInCurse.lossInCurseId)
        clearCountFromLoss(lossInCurse.lossInCurseId)
        _pendingLosses.postValue(_pendingLosses.value?.filter { it.lossInCurseId != lossInCurse.lossInCurseId }?.toMutableList())
    }

    /**
     * Matches a pending loss of the center by warehouse code, and also by stock type id when a
     * stock type is given. It posts true if any loss matches.
     */
    fun checkExistingLoss(model: Warehouse, stockType: StockType? = null) = viewModelScope.launch(dispatcher) {
        val lossesList = lossInCurseRepo.getPendingLossesFromCenter(UserProperties.codeCenter)
        val loss = if (stockType != null) {
            lossesList.firstOrNull { founded ->
                founded.codeStore == model.code && founded.stockId == stockType.stockTypeId
            }
        } else {
            lossesList.firstOrNull { founded ->
                founded.codeStore == model.code
            }
        }

        _lossExists.postValue(loss != null)
    }

    /**
     * Returns a Deferred holding the loss's counted materials that still have readable pictures.
     * It deletes the relation of each image whose file can't be read, and resets a material left
     * with no images. Materials with a null or empty image list are dropped from the result
     * without a reset. The child launches are part of this async, so the Deferred completes only
     * after they finish.
     */
    fun checkLossCount() = viewModelScope.async(dispatcher) {
        val allMaterialsFromLoss = lossMaterialRepository.getCountedMaterialsFromLoss(_actualLossInCurse.lossInCurseId) as MutableList<LossMaterial>
        // numPhotos is rebuilt from zero as the sum of numPictures of the kept materials. A
        // material with numPictures 3 and two of three files readable is kept and adds 3, not 2.
        UserProperties.numPhotos = 0
        val wrongCountMaterials = mutableListOf<LossMaterial>()
        allMaterialsFromLoss.forEach { material ->
                val imageList = getLossImagesFromMaterial(material.lossMaterialId).await() as MutableList<MaterialImage>?
            val wrongImages = mutableListOf<MaterialImage>()
            when {
                imageList?.isNotEmpty() == true -> {
                    imageList.let {
                        it.forEach { image ->
                            if (!File(image.imgPath).canRead()) {
                                launch {
                                    deleteCountedImage(material, image)
                                }
                                wrongImages.add(image)
                            }
                        }
                        it.removeAll(wrongImages)
                        if (it.isEmpty()) {
                            launch {
                                resetCountedMaterial(material)
                            }
                            wrongCountMaterials.add(material)
                        } else {
                            UserProperties.numPhotos += material.numPictures
                        }
                    }
                }
                else -> wrongCountMaterials.add(material)
            }
        }
        allMaterialsFromLoss.removeAll(wrongCountMaterials)
        allMaterialsFromLoss
    }

    /**
     * A zero count is always valid; a positive count needs at least one picture; a negative count
     * is invalid. compareTo makes "0.00" equal zero, where equals would compare scale. Empty or
     * non-numeric text, such as a lone decimal point, is invalid.
     */
    fun validCount(count: String, numPictures: Int): Boolean {
        // The text must use a dot as separator. ("1,5", 2) returns false, ("2.50", 0) returns
        // false and ("0.00", 0) returns true.
        val value = count.toBigDecimalOrNull() ?: return false
        return value.compareTo(BigDecimal.ZERO) == 0 || (value > BigDecimal.ZERO && numPictures > 0)
    }

    /**
     * Resets the material filter to ALL and the order to NAME_A_Z. Historic losses rebuild from
     * memory. Live losses call the getMaterialsWS overload that takes the stock type first, but
     * only while no materials are grouped yet.
     */
    fun clickDetails() {
        viewModelScope.launch(dispatcher) {
            UserProperties.filterMaterialApply = "ALL"
            UserProperties.filterMaterialOrder = "NAME_A_Z"
            when {
                isHistoric -> getHistoricMaterials()
                _materialDataMap.isEmpty() -> { getMaterialsWS(_actualWarehouse!!.code, _actualStockType) }
            }
        }
    }

    /**
     * Clears the grouping and regroups the materials stored for the current historic loss. With no
     * entry the list is empty, so getHeaders posts nothing and the map stays empty.
     */
    private fun getHistoricMaterials() = viewModelScope.launch(dispatcher) {
        _materialDataMap.clear()
        val materialsList = mutableListOf<LossMaterial>()
        materialsList.addAll(historicLossesMap[_actualLossInCurse] ?: emptyList())
        getHeaders(materialsList)
    }

    /**
     * Merges and groups only while _materialDataMap is empty, so a server answer arriving after
     * materials are grouped is ignored.
     */
    fun wsMaterialsRetrieved(wsList: MutableList<LossMaterial>) {
        if (_materialDataMap.isEmpty()) {
            viewModelScope.launch(dispatcher) {
                getHeaders(getMaterials(wsList))
            }
        }
    }

    fun setActualMaterial(model: LossMaterial) {
        _actualMaterial = model
    }

    /**
     * Merges the server list with the stored materials of the current loss. Stored count, unit,
     * pictures, status and id win for materials present in both. New server materials are
     * inserted, and stored materials missing from the server list are deleted. The returned list
     * holds one entry per merged material.
     */
    private suspend fun getMaterials(remoteList: MutableList<LossMaterial>): MutableList<LossMaterial> {
        // A new loss gets its id when the header's pause stores it, which may finish after the
        // server's answer: the merge waits for it (at most 5 s), so materials are not stored under 0.
        withTimeoutOrNull(5_000) { while (_actualLossInCurse.lossInCurseId == 0) delay(50) }
        val dbMaterials = getMaterialsDB(_actualLossInCurse.lossInCurseId)
        val returnMaterials = mutableListOf<LossMaterial>()
        val allMaterials = mutableListOf<LossMaterial>()

        // With an empty server answer the stored objects themselves are merged. Each then matches
        // itself, keeps its values and is never deleted.
        if (remoteList.isEmpty()) {
            allMaterials.addAll(dbMaterials)
        } else {
            allMaterials.addAll(remoteList)
        }

        allMaterials.forEach { wsMaterial ->
            // Strip the leading zeros of the material code
            try {
                // Counts leading '0' characters and cuts them off: "000123" becomes "123", and
                // "000" becomes an empty code. Codes are trimmed before the code-only comparison
                // with stored ones.
                var zeroCont = 0
                for (char in wsMaterial.code) {
                    if (char != '0')
                        break
                    zeroCont++
                }
                wsMaterial.code = wsMaterial.code.substring(zeroCont, wsMaterial.code.length)
            } catch (e: Exception) {
                Log.e(tag, "Exception formatting material code (${wsMaterial.code}): ${e.message}")
            }

            val dbMaterial = dbMaterials.firstOrNull { materialsEqual(wsMaterial, it) }
            if (dbMaterial != null) {
                wsMaterial.lossMaterialId = dbMaterial.lossMaterialId
                wsMaterial.umSelected = dbMaterial.umSelected
                wsMaterial.quantityCounted = dbMaterial.quantityCounted
                wsMaterial.numPictures = dbMaterial.numPictures
                wsMaterial.status = dbMaterial.status

                returnMaterials.add(wsMaterial)
                return@forEach
            }

            wsMaterial.lossInCurseId = _actualLossInCurse.lossInCurseId
            // The id returned by the insert (a Long) becomes the material's lossMaterialId.
            val newId = lossMaterialRepository.insertLossMaterial(wsMaterial)
            wsMaterial.lossMaterialId = newId.toInt()
            returnMaterials.add(wsMaterial)
        }

        // A stored material is deleted when no merged material has the same code.
        dbMaterials.forEach { dbMaterial ->
            val founded = allMaterials.any { materialsEqual(it, dbMaterial) }
            if (!founded) {
                lossMaterialRepository.deleteMaterial(dbMaterial, _actualLossInCurse.lossInCurseId)
                Log.d(tag, "DB material deleted")
            }
        }

        return returnMaterials
    }

    private fun getMaterialsWS(whCode: String, actualStockType: StockType) = viewModelScope.launch(dispatcher) {
        getMaterialsWS(actualStockType, whCode)
    }

    /**
     * Blocks the caller until the stored materials of the loss are read.
     */
    fun getMaterialsDB(lossId: Int): MutableList<LossMaterial> {
        return runBlocking(dispatcher) {
            lossMaterialRepository.getAllMaterialFromLoss(lossId).toMutableList()
        }
    }

    private fun materialsEqual(material1: LossMaterial, material2: LossMaterial) = material1.code == material2.code

    /**
     * COUNTED needs a count that parses to more than zero and at least one picture. "0", "" or
     * "abc" give NOT_COUNTED, so a zero count accepted by validCount still ends as NOT_COUNTED.
     */
    private fun setMaterialStatus(material: LossMaterial) {
        material.apply {
            this.status = when {
                quantityCounted.isNotEmpty() && (quantityCounted.toBigDecimalOrNull() ?: BigDecimal.ZERO) > BigDecimal.ZERO && numPictures > 0 -> "COUNTED"
                else -> "NOT_COUNTED"
            }
        }
    }

    /**
     * Looks up the group by the model's codeGrp (null means ""). It copies count and pictures onto
     * the matching object held in the map, so filtered lists see the change, then recomputes the
     * status and stores it. Nothing happens when no group matches.
     */
    fun lossCountChange(model: LossMaterial) {
        val entry = _materialDataMap.entries.firstOrNull { it.key.code == (model.codeGrp ?: "") }

        entry?.let {
            val material = entry.value.filter { material -> material.code == model.code }.let { it[it.indexOf(model)] }
            material.quantityCounted = model.quantityCounted
            material.numPictures = model.numPictures
            setMaterialStatus(material)
            viewModelScope.launch(dispatcher) {
                lossMaterialRepository.insertLossMaterial(material)
            }
        }
    }

    /**
     * For each stored material of the loss, a COUNTED one goes back to "0", its order unit (or ""
     * when null), no pictures and NOT_COUNTED, and is saved. Image deletion runs for every
     * material, counted or not. Each save and deletion runs in its own child coroutine.
     */
    private fun clearCountFromLoss(id: Int) = viewModelScope.launch(dispatcher) {
        getMaterialsDB(id).apply {
            forEach { material ->
                if (material.status == "COUNTED") {
                    material.quantityCounted = "0"
                    material.umSelected = material.umOrder?: ""
                    material.numPictures = 0
                    material.status = "NOT_COUNTED"
                    launch(dispatcher) {
                        saveLossMaterial(material)
                    }
                }
                launch {
                    deleteMaterialImages(material)
                }
            }
        }
    }

    /**
     * Removes every LOSS_MATERIAL image relation of the material, keyed by its lossMaterialId.
     */
    fun deleteImagesFromMaterial(material: LossMaterial) = viewModelScope.launch(dispatcher) {
        imageRelationRepo.deleteObjectImages(material.lossMaterialId, "LOSS_MATERIAL")
    }

    /**
     * Runs the generateRegistry overload that takes the coroutine scope first, on the IO
     * dispatcher.
     */
    private fun generateRegistry(materials: MutableList<LossMaterial>, actualLoss: Registry) : Deferred<Registry> = viewModelScope.async(dispatcher) {
        generateRegistry(this, actualLoss, materials)
    }

    /**
     * Waits for the registry to be built, then sends it asynchronously with RegistryCallback
     * handling the answer. Only OutOfMemoryError is caught here and reported through
     * _lossRegistryError with code -1.
     */
    fun postRegistry(list: MutableList<LossMaterial>, registry: Registry) = viewModelScope.launch(dispatcher) {
        try {
            val dataSource = BasicAuthClient<LossesDataSource>(true).create(LossesDataSource::class.java)
            generateRegistry(list, registry).await().let {
                dataSource.postRegistry(it).enqueue(RegistryCallback(this@LossesViewModel))
            }
        } catch (e: OutOfMemoryError) {
            _lossRegistryError.postValue(ErrorApp("OutOfMemory", -1))
        }
    }

    fun getGroupByCode(code: String): GroupHeader? {
        return _materialDataMap.entries.firstOrNull { it.key.code == code }?.key
    }

    /**
     * Flips the group's dropped flag and returns its header, or null when no group has that code.
     * getLossMaterialDataFiltered lists a group's materials under GROUP_ARTICLES only while
     * dropped is true.
     */
    fun setDropGroup(group: GroupHeader): GroupHeader? {
        _materialDataMap.entries.firstOrNull { it.key.code == group.code }?.let {
            it.key.dropped = !it.key.dropped
            _materialDataMap[it.key] = it.value
            return it.key
        }

        return null
    }

    /**
     * Sorts by UserProperties.filterMaterialOrder. Under MATERIAL_CODE, if sorting with the
     * numeric code comparator throws, it sorts with the plain code comparator. Any unlisted order
     * value uses the name-order comparator.
     */
    private fun orderListByFilter(materials: ArrayList<LossMaterial>): ArrayList<LossMaterial> {
        val auxList = ArrayList<LossMaterial>()

        when (UserProperties.filterMaterialOrder) {
            "NAME_A_Z" -> auxList.addAll(materials.sortedWith(LossesViewModelOrderListByNameAscendingComparator()))
            "NAME_Z_A" -> auxList.addAll(materials.sortedWith(LossesViewModelOrderListByNameDescendingComparator()))
            "MATERIAL_CODE" -> {
                try {
                    auxList.addAll(materials.sortedWith(LossesViewModelOrderListByCodeNumberComparator()))
                } catch (e: Exception) {
                    auxList.addAll(materials.sortedWith(LossesViewModelOrderListByCodeComparator()))
                }
            }
            else -> auxList.addAll(materials.sortedWith(LossesViewModelOrderListByNameOrderComparator()))
        }
        return auxList
    }

    /**
     * Only COUNTED and NOT_COUNTED restrict the list; ALL or any other value lets every material
     * through.
     */
    private fun materialPassFilter(material: LossMaterial) : Boolean {
        return when {
            UserProperties.filterMaterialApply == "COUNTED" -> material.status == "COUNTED"
            UserProperties.filterMaterialApply == "NOT_COUNTED" -> material.status == "NOT_COUNTED"
            else -> true
        }
    }

    internal fun getLossImagesFromMaterial(id: Int) : Deferred<List<MaterialImage>?> = viewModelScope.async(dispatcher) {
        imageRelationRepo.getObjectImages(id, "LOSS_MATERIAL")
    }

    /**
     * Posts the images of _actualMaterial. In historic mode they come from historicMaterialsMap,
     * and an absent entry posts an empty list.
     */
    fun getLossImagesFromMaterial() = viewModelScope.launch(dispatcher) {
        if (isHistoric) {
            val imageList = mutableListOf<MaterialImage>()
            historicMaterialsMap[_actualMaterial]?.let { imageList.addAll(it) }
            _materialImageList.postValue(imageList)
        } else {
            _materialImageList.postValue(imageRelationRepo.getObjectImages(_actualMaterial.lossMaterialId, "LOSS_MATERIAL"))

        }
    }

    /**
     * Stores the picture path as a LOSS_MATERIAL relation of the current material, with the given
     * temp flag.
     */
    fun insertLossImage(picturePath: String, temp: Boolean) = viewModelScope.launch(dispatcher) {
        imageRelationRepo.insertImage(_actualMaterial.lossMaterialId, "LOSS_MATERIAL", picturePath, temp)
        // The photo strip reloads once the row exists (a reload started by the caller could run first).
        getLossImagesFromMaterial()
    }

    fun deleteLossImage(materialId: Int, image: MaterialImage) = viewModelScope.launch(dispatcher) {
        imageRelationRepo.deleteObjectImage(materialId, "LOSS_MATERIAL", image)
    }

    fun setActualImage(image: MaterialImage) {
        _actualImage = image
    }

    /**
     * Shows the loading indicator and selects own stock first; getOwnStock needs _actualWarehouse
     * set. It then requests the warehouse's stock types from the server, saves them, and posts
     * what stocksRepo.saveStocks returns. On any exception it posts stored types for the
     * warehouse, and on a second failure retries with the passed model's code.
     */
    fun getStocks(model: Warehouse) {
        setVisibleProgressBar(true)
        setActualStockType(getOwnStock())
        val actualWarehouse = _actualWarehouse ?: model

        viewModelScope.launch(dispatcher) {
            val dataSource = BasicAuthClient<StockTypeRemoteDataSource>(true).create(StockTypeRemoteDataSource::class.java)
            try {
                dataSource.getStocks(
                    StockTypeListRequest(
                        UserProperties.user,
                        UserProperties.locale,
                        codeCenter,
                        actualWarehouse.code
                    )
                ).let {
                    val list = it?.stockTypeList ?: emptyList()
                    // A provCode of "12" marks the stock as a slogan, while "  " or "0" leave it
                    // unmarked.
                    list.filter { stocks -> stocks.provCode.trim().isNotEmpty() && stocks.provCode != "0" }.forEach { stock ->
                        stock.isSlogan = true
                    }
                    _stockTypeList.postValue(stocksRepo.saveStocks(list.toMutableList(), actualWarehouse.code))
                }
            } catch (e: Exception) {
                try {
                    _stockTypeList.postValue(stocksRepo.getStockTypesFromDB(actualWarehouse.code))
                } catch (e: Exception) {
                    _stockTypeList.postValue(stocksRepo.getStockTypesFromDB(model.code))
                }
            }
        }
    }

    /**
     * Builds the default stock type named from own_stock for the current warehouse and codeCenter.
     * It throws if _actualWarehouse is null.
     */
    fun getOwnStock() : StockType {
        return StockType(
            getApplication<Application>().getString(R.string.own_stock),
            codeStore = _actualWarehouse!!.code,
            codeCenter = codeCenter
        )
    }

    fun getFilteredStocks(query: String) : List<StockType> {
        return stocksRepo.getFilteredStocks(query)
    }

    fun setActualStockType(model: StockType) {
        _actualStockType = model
    }

    /**
     * Sorts the materials and buckets them by codeGrp (null becomes ""). It emits one header per
     * distinct (nameGrp, codeGrp) pair in the order groups first appear in the input. With groups
     * A, A, B the list is [header A, a1, a2, header B, b1]. An empty input posts nothing and
     * leaves _materialDataMap as it was.
     */
    private fun getHeaders(materials: List<LossMaterial>) : List<LossMaterialData> {
        val headerList = mutableListOf<LossMaterialData>()

        if (materials.isNotEmpty()) {
            val materialsMap = mutableMapOf<String?, MutableList<LossMaterial>>()
            materials.sortedWith(LossesViewModelGetHeadersComparator()).forEach { material ->
                materialsMap.getOrPut(material.codeGrp ?: "") { mutableListOf() }
                    .add(material)
            }

            materials.map { GroupHeader(it.nameGrp ?: "", it.codeGrp ?: "") }
                .toSet()
                .let { set ->
                    val auxMap = mutableMapOf<GroupHeader, List<LossMaterial>>()

                    set.forEach { group ->
                        try {
                            headerList.add(group)
                            // Two headers sharing a code but with different names both list the
                            // same bucket. A failure for one group is logged and the remaining
                            // groups are still built.
                            materialsMap[group.code]!!.apply {
                                headerList.addAll(this)
                                auxMap[group] = this
                            }
                        } catch (e: Exception) {
                            CrashlyticsUtils.logException(e)
                        }
                    }
                    _materialDataMap = auxMap
                }

            _materialDataList.postValue(headerList)
        }

        return headerList
    }

    /**
     * Keeps materials whose name or code contains materialQuery after removing spaces, lowercasing
     * and unaccenting them, and that pass the status filter. The query itself is not normalized,
     * so "tub" matches "Tubo Cobre" but "tubo c" does not, while an empty or null query matches
     * all. GROUP_ARTICLES gives headers, plus sorted materials for dropped groups. DESCRIPTION
     * gives one sorted list without headers, and any other value returns an empty list.
     */
    fun getLossMaterialDataFiltered(groupType: String) : MutableList<LossMaterialData> {
        val dataList = mutableListOf<LossMaterialData>()
        val materialList = mutableListOf<LossMaterial>()

        _materialDataMap.keys.forEach { key ->
            val list2 = mutableListOf<LossMaterial>()
            val materials = try {
                _materialDataMap.getValue(key)
            } catch (e: NoSuchElementException) {
                return@forEach
            }
            materials.forEach {
                val name = it.name?.replace(" ", "")?.lowercase(Locale.ROOT)?.let { lowerName -> Utils.unaccented(lowerName) }
                val code = Utils.unaccented(it.code.replace(" ", "").lowercase(Locale.ROOT))
                if (name?.contains(materialQuery.value?: "") == true || code.contains(materialQuery.value?: "")) {
                    if (materialPassFilter(it)) { list2.add(it) }
                }
            }
            if (list2.isNotEmpty()) {
                when (groupType) {
                    "GROUP_ARTICLES" -> {
                        dataList.add(key)
                        if (key.dropped){
                            dataList.addAll(orderListByFilter(list2 as ArrayList<LossMaterial>))
                        }
                    }
                    else -> materialList.addAll(list2)
                }
            }
        }
        if (groupType == "DESCRIPTION") {
            dataList.addAll(orderListByFilter(materialList as ArrayList<LossMaterial>))
        }
        return dataList
    }

    /**
     * Clears the current lists in place. Changing a LiveData's value object this way doesn't
     * notify observers, so views keep showing old data until something new is posted.
     */
    fun resetMaterialLists() {
        UserProperties.filterMaterialOrder = "NAME_A_Z"
        _materialDataMap.clear()
        _materialDataList.value?.clear()
        _materialsWS.value?.clear()
    }

    /**
     * Compresses as JPEG at quality 80. Base64.DEFAULT wraps the output with line breaks.
     */
    fun bitmapEncoder(bitmap : Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
        val b = out.toByteArray()
        return Base64.encodeToString(b, Base64.DEFAULT)
    }

    /**
     * Blocks the caller while the bitmap is written as PNG into the app's external Documents
     * directory, and returns the file's absolute path. PNG is lossless, so the quality value has
     * no effect.
     */
    fun saveBitmap(bitmap: Bitmap): String {
        return runBlocking(dispatcher) {
            val info = getApplication<Application>().getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS)
            val myFile = withContext(dispatcher) {
                createBitmapFile(info)
            }
            Log.e(tag, "Bitmap: ${myFile.absolutePath}")
            val myStream = withContext(dispatcher) {
                createFileOutputStream(myFile)
            }

            bitmap.compress(Bitmap.CompressFormat.PNG, 80, myStream)

            withContext(dispatcher) {
                flushStream(myStream)
            }

            withContext(dispatcher) {
                closeStream(myStream)
            }

            myFile.absolutePath
        }
    }

    /**
     * Returns false when no center is stored yet or the user's center differs, and adopts the
     * user's center only when connection is true. With codeCenter "" and user center "C1", a
     * connected call returns false and sets "C1", after which calls return true. Offline calls
     * keep returning false.
     */
    fun checkSameCenter(connection: Boolean) : Boolean {
        if (codeCenter.isEmpty() || UserProperties.codeCenter != codeCenter) {
            if (connection) {
                codeCenter = UserProperties.codeCenter
            }
            return false
        }
        return true
    }

    fun getHistoricLossesListData(historicList: MutableList<HistoricLossEntry>) = viewModelScope.launch(dispatcher) {
        getHistoricLossesListDataBody(historicList)
    }

    /**
     * Requests the historic list for the uppercased user, locale, center and selectionDays, and
     * keeps the call so cancelJobs can stop it. A 2xx answer posts the entries. Any other status
     * posts the HTTP message and code, and failures post with code -1 unless the call was
     * cancelled.
     */
    fun getHistoricLossesListWS() {
        val dataSource = BasicAuthClient<LossesDataSource>(true).create(LossesDataSource::class.java)
        dataSource.getListHistoricLosses(
            HistoricListRequest(UserProperties.user.uppercase(Locale.ROOT), UserProperties.locale, UserProperties.codeCenter, UserProperties.selectionDays.toString())
        ).let {
            currentCall = it
            it.enqueue(object : Callback<HistoricLossesListResponse> {
                override fun onResponse(call: Call<HistoricLossesListResponse>, response: Response<HistoricLossesListResponse>) {
                    val code = response.code()
                    when (code) {
                        in 200..299 -> {
                            val body = response.body()
                            _historicLossListSuccess.postValue(body?.entries!!)
                        }
                        else -> _historicLossListError.postValue(ErrorApp(response.message() ?: "", response.code()))
                    }
                }

                override fun onFailure(call: Call<HistoricLossesListResponse>, t: Throwable) {
                    if (!call.isCanceled) {
                        _historicLossListError.postValue(ErrorApp(t.message, -1))
                    }
                }
            })
        }
    }

    /**
     * Turns each historic registry entry into an in-memory LossMaterial with id 0, the current
     * loss id and status COUNTED. The name falls back to the code and the group to "0"/"Group0".
     * Each Base64 picture is decoded, rotated and written to a file with saveBitmap, blocking on
     * each write. The image list is stored in historicMaterialsMap. _actualMaterial ends as the
     * last material that had pictures.
     */
    internal fun setupHistoricMaterials(materials: List<MaterialRegister>): ArrayList<LossMaterial> {
        val materialList = ArrayList<LossMaterial>()
        materials.forEach { materialRegister ->
            val lossMaterial = LossMaterial(
                0,
                _actualLossInCurse.lossInCurseId,
                materialRegister.codeMaterial,
                materialRegister.nameMaterial ?: materialRegister.codeMaterial,
                materialRegister.unitMeasure,
                materialRegister.codeGroup?: "0",
                materialRegister.nameGroup?: "Group0",
                0f,
                materialRegister.unitMeasure,
                0.0f,
                "COUNTED",
                materialRegister.unitMeasure,
                materialRegister.quantityCounted,
                materialRegister.pictures.pictureList.size
            )

            materialList.add(lossMaterial)
            val imageList = mutableListOf<MaterialImage>()

            materialRegister.pictures.pictureList.forEach {
                val byteArray = Base64.decode(it.binary.toString(), Base64.DEFAULT)
                setActualMaterial(lossMaterial)
                val decodedBitmap = BitmapFactory.decodeByteArray(byteArray, 0, byteArray.size)
                val materialImage = MaterialImage(saveBitmap(Utils.rotateBitmap(decodedBitmap)),true)
                imageList.add(materialImage)
            }
            historicMaterialsMap[lossMaterial] = imageList
        }

        return materialList
    }

    /**
     * Also clears the selected warehouse, so getActualLoss and getOwnStock need a new one before
     * use.
     */
    fun setIsHistoric(historic : Boolean){
        isHistoric = historic
        setActualWarehouse(null)
    }

    fun getHistoricLoss(id: Int) = viewModelScope.launch(dispatcher) {
        getHistoricLossBody(id)
    }

    internal fun setupHistoricLoss(historicRegistry: Registry, id: Int) = viewModelScope.launch(dispatcher) {
        buildHistoricLoss(historicRegistry, id)
    }

    /**
     * Cancels only the stored historic list request. Coroutines in viewModelScope keep running.
     */
    fun cancelJobs() {
        currentCall?.cancel()
    }
}
