/*
 * Holds the state and one-shot events behind the merchandise entries screens: pending orders,
 * historical orders and their detail, deliveries for a chosen order, scanned document images and
 * locally stored in-progress orders. Network-style requests switch the loading flag on and launch
 * a coroutine from Jobs.JobFactory that calls a manager. Each manager is built with this view
 * model, and the public success and fail methods below switch the flag off and post the result to
 * a SingleLiveEvent. Local persistence calls go through runBlocking on Utils.getDispatcher(), so
 * the caller waits for them to finish. The field orderSelected links getListDeliveryForOrder to
 * onDeliverySuccess, so a delivery result is only published after that request has stored the
 * order.
 */
package com.tortaro.barcelo.merchandise.entries.viewmodel

import android.app.Application
import android.util.Log
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.MutableLiveData
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.util.SafeSingleAction
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.entries.delivery.business.DeliveryManager
import com.tortaro.barcelo.merchandise.entries.delivery.business.DeliveryPersistenceManager
import com.tortaro.barcelo.merchandise.entries.delivery.model.response.BaseResponse
import com.tortaro.barcelo.merchandise.entries.historical.manager.HistoricalDataManager
import com.tortaro.barcelo.merchandise.entries.material.business.MaterialPersistenceManager
import com.tortaro.barcelo.merchandise.entries.pending.business.PendingDataManager
import com.tortaro.barcelo.merchandise.entries.pending.model.request.DetailHistoricalEntryRequest
import com.tortaro.barcelo.merchandise.entries.pending.model.request.HistoricalEntriesRequest
import com.tortaro.barcelo.merchandise.entries.pending.model.request.OrderRequest
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.model.ErrorClassApp
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.order.HistoricalOrder
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import com.tortaro.barcelo.persistence.documentscan.DocumentScanRepository
import com.tortaro.barcelo.persistence.historical.RegisterDetailResponseModel
import com.tortaro.barcelo.persistence.order.OrderInCurse
import com.tortaro.barcelo.persistence.register.RegisterRequest
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.SingleLiveEvent
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import timber.log.Timber

/**
 * Managers that receive this instance can call back into it, so the success and fail methods here
 * stay public.
 */
class EntriesViewModel(application: Application) : AndroidViewModel(application) {

    /* Manager and repository */
    internal var orderSelected: MutableLiveData<Order>? = null
    internal var managerPersistence = DeliveryPersistenceManager(application)
    /**
     * Gets this view model so the delivery and registration results can come back through the
     * onDelivery and registerDelivery methods.
     */
    internal var managerServices = DeliveryManager(this)
    private var pendingManager = PendingDataManager(this)
    internal var historicalManager = HistoricalDataManager(this)
    internal var materialPersistenceManager =
        MaterialPersistenceManager(application)
    internal var scanRepository = DocumentScanRepository(application)

    /**
     * Only getListDeliveryForOrder uses this, to wrap the start of its request.
     */
    private val wsCall = SafeSingleAction()

    /* variables interactive UIs */
    private val _listOrderSuccess = SingleLiveEvent<List<Order>>()
    /**
     * Every event follows the same pattern: a private or internal writable field and a public
     * getter of the same type that views observe.
     */
    val listOrderSuccess: SingleLiveEvent<List<Order>> get() = _listOrderSuccess

    private val _listOrderFail = SingleLiveEvent<ErrorApp>()
    val listOrderFail: SingleLiveEvent<ErrorApp> get() = _listOrderFail

    private val _listHistoricalOrderSuccess =
        SingleLiveEvent<List<HistoricalOrder>>()
    val listHistoricalOrderSuccess: SingleLiveEvent<List<HistoricalOrder>> get() = _listHistoricalOrderSuccess

    private val _listHistoricalOrderFail = SingleLiveEvent<ErrorApp>()
    val listHistoricalOrderFail: SingleLiveEvent<ErrorApp> get() = _listHistoricalOrderFail

    private val _listHistoricalDetailSuccess =
        SingleLiveEvent<RegisterDetailResponseModel>()
    val listHistoricalDetailSuccess: SingleLiveEvent<RegisterDetailResponseModel> get() = _listHistoricalDetailSuccess

    private val _listHistoricalDetailFail = SingleLiveEvent<ErrorApp>()
    val listHistoricalDetailFail: SingleLiveEvent<ErrorApp> get() = _listHistoricalDetailFail

    private val _requestOrderFail = SingleLiveEvent<ErrorApp>()
    val requestOrderFail: SingleLiveEvent<ErrorApp> get() = _requestOrderFail

    private val _loadingVisibility = SingleLiveEvent<Boolean>()
    val loadingVisibility: SingleLiveEvent<Boolean> get() = _loadingVisibility

    private val _infoOrderSelected = SingleLiveEvent<InfoOrderSelected>()
    val infoOrderSelected: SingleLiveEvent<InfoOrderSelected> get() = _infoOrderSelected
    /**
     * Written by processListDocumentScanned with the scans stored for one order id.
     */
    internal val _imgListPath = SingleLiveEvent<List<DocumentScan>>()
    val imgListPath: SingleLiveEvent<List<DocumentScan>> get() = _imgListPath
    private val _statusRegisterSuccess = SingleLiveEvent<BaseResponse>()
    val statusRegisterSuccess: SingleLiveEvent<BaseResponse> get() = _statusRegisterSuccess
    private val _statusRegisterFail = SingleLiveEvent<ErrorClassApp<RegisterRequest>>()
    val statusRegisterFail: SingleLiveEvent<ErrorClassApp<RegisterRequest>> get() = _statusRegisterFail

    // validations WS / FRONT
    private val _deliveryNotExist = SingleLiveEvent<InfoOrderSelected>()
    val deliveryNotExist: SingleLiveEvent<InfoOrderSelected> get() = _deliveryNotExist

    /**
     * Internal rather than private, so code elsewhere in the module can post to these events too.
     */
    internal val _infoOrderInCurse = SingleLiveEvent<OrderInCurse>()
    val infoOrderInCurse: SingleLiveEvent<OrderInCurse> get() = _infoOrderInCurse

    internal val _isOrderInCurseEmpty = SingleLiveEvent<Boolean>()
    val isOrderInCurseEmpty: SingleLiveEvent<Boolean> get() = _isOrderInCurseEmpty

    internal val _listOrderUncompleted = SingleLiveEvent<List<OrderInCurse>>()
    val listOrderUncompleted: SingleLiveEvent<List<OrderInCurse>> get() = _listOrderUncompleted

    internal val _reloadImagesPath = SingleLiveEvent<Boolean>()
    val reloadImagesPath: SingleLiveEvent<Boolean> get() = _reloadImagesPath

    private val _actualOrder = SingleLiveEvent<HistoricalOrder>()
    val actualOrder: SingleLiveEvent<HistoricalOrder> get() = _actualOrder

    /**
     * Assigns the value directly instead of posting it, so the change is made on the calling
     * thread at once.
     */
    fun setVisibleProgressBar(visible: Boolean) {
        _loadingVisibility.value = visible
    }

    /**
     * The loading flag stays on until orderSuccess or orderFail switches it off.
     */
    fun getListOrder() {
        setVisibleProgressBar(true)
        Jobs.JobFactory.get().launch {
            pendingManager.getListOrder(
                OrderRequest(
                    UserProperties.codeCenter,
                    UserProperties.selectionDays,
                    UserProperties.locale,
                    "",
                    UserProperties.user
                )
            )
        }
    }

    /**
     * Same request shape as getListOrder, but it goes to the historical manager and resolves
     * through historicalOrderSuccess or historicalOrderFail.
     */
    fun getListHistoricalOrder() {
        setVisibleProgressBar(true)
        Jobs.JobFactory.get().launch {
            historicalManager.getHistoricalOrder(
                HistoricalEntriesRequest(
                    UserProperties.codeCenter,
                    UserProperties.selectionDays,
                    UserProperties.locale,
                    "",
                    UserProperties.user
                )
            )
        }
    }

    fun getListHistoricalDetail(order:HistoricalOrder) {
        setVisibleProgressBar(true)
        // Posted before the request starts, so observers already have the header order while the
        // detail is still loading.
        _actualOrder.postValue(order)
        Jobs.JobFactory.get().launch {
            historicalManager.getHistoricalDetail(
                DetailHistoricalEntryRequest(
                    UserProperties.locale,
                    order.documento,
                    order.referencia,
                    UserProperties.user,
                    UserProperties.codeCenter
                )
            )
        }
    }

    fun getListDeliveryForOrder(orderSelect: MutableLiveData<Order>) {
       // Only the steps inside this block depend on the wrapper, including switching on the
       // loading flag.
       wsCall.safeSingleAction {
           setVisibleProgressBar(true)
           Jobs.JobFactory.get().launch {
               // Stored before the request so that onDeliverySuccess can pair the returned
               // delivery notes with this order.
               orderSelected = orderSelect
               managerServices.getListDelivery(orderSelect)
           }
       }
    }

    fun onDeliverySuccess(list: List<Albarane>) {
        setVisibleProgressBar(false)
        // If no order was stored, nothing is posted, although the loading flag is still switched
        // off.
        orderSelected?.let { order ->
            for (albaran in list) {
                albaran.positions?.position?.forEach { position ->
                    position.line = position.line.trimStart('0')
                }
            }

            val infoOrderSelected = InfoOrderSelected(order, list)
            _infoOrderSelected.postValue(infoOrderSelected)
        }
    }

    fun onDeliveryNotExist(orderSelect: MutableLiveData<Order>) {
        setVisibleProgressBar(false)
        // A fresh empty list lets observers treat a missing delivery like an order with no
        // delivery notes.
        val infoOrderSelected = InfoOrderSelected(orderSelect, ArrayList())
        _deliveryNotExist.postValue(infoOrderSelected)
        Timber.v("delivery not exist")
    }

    fun onDeliveryFail(errorApp: ErrorApp?) {
        setVisibleProgressBar(false)
        // The error may be null and is posted unchanged; only the log falls back to "Error".
        _requestOrderFail.postValue(errorApp)
        Timber.v("${errorApp?.message ?: "Error"}")
    }

    /**
     * Compares every web order with every stored in-progress order, which takes n times m checks.
     * Each Order whose idOrder equals an orderId gets isInCurse = true on the same object. No
     * order is removed or reset to false. For example, web ids 1, 2 and 3 with stored id 2 return
     * all three orders, and only order 2 is flagged.
     */
    fun getListFilterOrderWithStatus(
        listOrderUncompleted: List<OrderInCurse>,
        listWS: List<Order>
    ): List<Order> {
        for (order: Order in listWS) {
            for (orderInCurse: OrderInCurse in listOrderUncompleted) {
                if (order.idOrder.equals(orderInCurse.orderId)) {
                    Log.v("STATUS ORDER ->", order.idOrder.toString())
                    order.isInCurse = true
                }

            }
        }
        // A new list that holds the same Order instances, so the flags set above are visible
        // through both lists.
        return listWS.toMutableList()
    }

    fun orderSuccess(list: List<Order>) {
        setVisibleProgressBar(false)
        // Posts the list as received; flagging in-progress orders is done separately by
        // getListFilterOrderWithStatus.
        _listOrderSuccess.postValue(list)
    }

    fun orderFail(errorApp: ErrorApp?) {
        setVisibleProgressBar(false)
        _listOrderFail.postValue(errorApp)
        Timber.v("${errorApp?.message ?: "Error"}")
    }

    fun historicalOrderSuccess(list: List<HistoricalOrder>) {
        setVisibleProgressBar(false)
        _listHistoricalOrderSuccess.postValue(list)
    }

    fun historicalOrderFail(errorApp: ErrorApp?) {
        setVisibleProgressBar(false)
        // A null error is posted as is, just as in orderFail.
        _listHistoricalOrderFail.postValue(errorApp)
        Timber.v("${errorApp?.message ?: "Error"}")
    }

    fun historicalDetailEntrySuccess(model: RegisterDetailResponseModel) {
        setVisibleProgressBar(false)
        // Posts the whole detail model at once; the header order was already sent by
        // getListHistoricalDetail.
        _listHistoricalDetailSuccess.postValue(model)
    }

    fun historicalDetailEntryError(errorApp: ErrorApp?) {
        setVisibleProgressBar(false)
        _listHistoricalDetailFail.postValue(errorApp)
        Timber.v("${errorApp?.message ?: "Error"}")
    }

    fun processListDocumentScanned(orderId: String) {
        // runBlocking waits for every coroutine launched inside it, so the caller's thread is held
        // until the lookup and postValue have run on Utils.getDispatcher(). The same holds for the
        // other runBlocking helpers below.
        runBlocking(Utils.getDispatcher()) {
            launch {
                val listDocPath = managerPersistence.getListDocumentScanned(orderId)
                // Posts whatever list the persistence manager returns for this order id, including
                // an empty one.
                _imgListPath.postValue(listDocPath)
            }
        }
    }

    fun deleteOrderInCurse(orderId: String) {
        runBlocking(Utils.getDispatcher()) {
            // Removes only the in-progress order record; stored material for the order is removed
            // separately by deleteAllMaterial.
            launch { managerPersistence.deleteOrder(orderId) }
        }
    }

    fun setOrderInCurse(orderInCurse: OrderInCurse) {
        runBlocking(Utils.getDispatcher()) {
            // Writes the record through the same persistence manager that getInfoOrderInCurse and
            // getAllOrderInCurse read from.
            launch { managerPersistence.insertOrderInCurse(orderInCurse) }
        }
    }

    fun getInfoOrderInCurse(orderId: String) {
        runBlocking(Utils.getDispatcher()) {
            launch {
                val listOrder = managerPersistence.getOrderInCurse(orderId)
                // Only the first match is used if several records share the id, and an empty
                // result is reported as true on a separate event.
                if (listOrder.size > 0) {
                    _infoOrderInCurse.postValue(listOrder[0])
                } else {
                    _isOrderInCurseEmpty.postValue(true)
                }
            }
        }
    }

    fun getAllOrderInCurse() {
        runBlocking(Utils.getDispatcher()) {
            launch {
                val listOrderIncurse = managerPersistence.getAllOrderInCurse()
                // Views can pass this list together with the web list to
                // getListFilterOrderWithStatus to flag orders that are in progress.
                _listOrderUncompleted.postValue(listOrderIncurse)
            }
        }
    }

    fun deleteImageWithPath(path:String, orderParentId:String) {
        runBlocking(Utils.getDispatcher()) {
            // Removes the scan that matches both the file path and the parent order id.
            launch { scanRepository.deleteWithPath(path, orderParentId) }
        }
    }

    fun insertImageWithPath(documentScan: DocumentScan) {
        runBlocking(Utils.getDispatcher()) {
            launch {
                scanRepository.insert(documentScan)
                // Sends a reload signal instead of the new list, so observers fetch the scans
                // again after the insert is complete.
                _reloadImagesPath.postValue(true)
            }
        }
    }

    fun registerDelivery(registerRequest: RegisterRequest) {
        // The loading flag is not switched on here, but both result methods below switch it off.
        Jobs.JobFactory.get().launch {
            managerServices.registerDelivery(registerRequest)
        }
    }

    fun registerDeliverySuccess(response: BaseResponse){
        setVisibleProgressBar(false)
        _statusRegisterSuccess.postValue(response)
    }

    fun registerDeliveryFail(errorApp: ErrorApp,registerRequest:RegisterRequest){
        setVisibleProgressBar(false)
        // Copies the error's message and code into an ErrorClassApp that also carries the original
        // request, so observers receive the request that failed.
        _statusRegisterFail.postValue(ErrorClassApp(errorApp.message, errorApp.code, registerRequest))
    }

    fun deleteAllMaterial(idOrder: String) {
        runBlocking(Utils.getDispatcher()) {
            launch {
                // Removes all stored material for the order id in one call, holding the caller's
                // thread until it is done.
                materialPersistenceManager.deleteMaterialAll(idOrder)
            }
        }
    }
}
