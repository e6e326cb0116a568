/*
 * Drives a register form over a RegisterRequest and reports every result to observers as a
 * one-shot DispatchOnce through LiveData. selectPosition stores the request, and changeProduct and
 * getStartPosition read it afterwards, so selectPosition has to run first. register sends the
 * request through Retrofit and turns HTTP and body codes into an R4FormState. completeRegister
 * deletes the order's local data and scanned images off the main thread, then signals true.
 */
package com.tortaro.barcelo.merchandise.entries.coc

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope

import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.entries.business.MerchandiseDataSources
import com.tortaro.barcelo.merchandise.entries.delivery.business.DeliveryPersistenceManager
import com.tortaro.barcelo.merchandise.entries.delivery.model.response.BaseResponse
import com.tortaro.barcelo.merchandise.entries.incidence.header.business.IncidenceHeaderImagesPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.header.business.IncidenceHeaderPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.material.business.IncidenceMaterialImagesPersistenceManager
import com.tortaro.barcelo.merchandise.entries.incidence.material.business.IncidenceMaterialPersistenceManager
import com.tortaro.barcelo.merchandise.entries.material.business.MaterialPersistenceManager
import com.tortaro.barcelo.merchandise.utils.DispatchOnce
import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import com.tortaro.barcelo.persistence.documentscan.DocumentScanRepository
import com.tortaro.barcelo.persistence.register.Line
import com.tortaro.barcelo.persistence.register.RegisterRequest
import com.tortaro.barcelo.service.BasicAuthClient
import com.tortaro.barcelo.util.Util

import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import timber.log.Timber

class R4CocViewModel(application: Application): AndroidViewModel(application) {


    private val managerPersistence = DeliveryPersistenceManager(application)
    private val scanRepository = DocumentScanRepository(application)
    internal var incidenceHeaderPersistenceManager = IncidenceHeaderPersistenceManager(application)
    internal var incidenceHeaderImagesPersistenceManager = IncidenceHeaderImagesPersistenceManager(application)
    internal var incidenceMaterialPersistenceManager = IncidenceMaterialPersistenceManager(application)
    internal var incidenceMaterialImagesPersistenceManager = IncidenceMaterialImagesPersistenceManager(application)
    internal var materialPersistenceManager: MaterialPersistenceManager = MaterialPersistenceManager(application)
    private val _lineResult = MutableLiveData<DispatchOnce<Line>>()
    val lineResult: LiveData<DispatchOnce<Line>>
        get() = _lineResult

    private val _searchLineResult = MutableLiveData<DispatchOnce<Line>>()
    val searchLineResult: LiveData<DispatchOnce<Line>>
        get() = _searchLineResult

    private val _registerResult = MutableLiveData<DispatchOnce<R4FormState>>()
    val registerResult: LiveData<DispatchOnce<R4FormState>>
        get() = _registerResult

    private val _deleteOrderResult = MutableLiveData<DispatchOnce<Boolean>>()
    val deleteOrderResult: LiveData<DispatchOnce<Boolean>>
        get() = _deleteOrderResult


    /**
     * Only selectPosition sets this; calling changeProduct before it throws
     * UninitializedPropertyAccessException.
     */
    lateinit var request: RegisterRequest

    fun selectPosition(registerRequest: RegisterRequest) {
        request = registerRequest

        for (line in request.lines) {
            if (line.received.isNotEmpty()) {
                // setValue has to run on the main thread. It reaches active observers once for
                // each line whose received is non-empty, but an observer that becomes active later
                // sees only the last such line.
                _lineResult.value = DispatchOnce(line)
            }
        }
    }

    /**
     * Emits the next line after actualLine that has received data and active traceability, or
     * nothing if no line qualifies. Example: with four lines and actualLine at index 1, the start
     * is 2, so indices 2, 3, 0 and 1 are checked and actualLine itself comes last. An empty list
     * gives an empty range, so the modulo never divides by zero.
     */
    fun changeProduct(actualLine: Line) {
        val startPosition = getStartPosition(actualLine)

        // Walks the lines once, wrapping around, starting after the current one
        for (i in startPosition until (startPosition + request.lines.size)) {
            val position = i % request.lines.size
            if (request.lines[position].received.isNotEmpty() && request.lines[position].isTraceabilityActive) {
                _searchLineResult.value = DispatchOnce(request.lines[position])
                break
            }
        }
    }

    /**
     * Returns the index just past the first line with the same position. A match on the last line
     * returns size, which the caller's modulo turns into 0, and no match also returns 0.
     */
    private fun getStartPosition(actualLine: Line): Int {
        val size = request.lines.size
        for (i in 0 until size) {

            if (request.lines[i].position == actualLine.position) {

                return i + 1
            }
        }

        return 0
    }


    /**
     * Sends the request asynchronously with a new client for each call; either callback posts
     * exactly one R4FormState.
     */
    fun register(registerRequest: RegisterRequest) {
        val manager = BasicAuthClient<MerchandiseDataSources>(true)
            .create(MerchandiseDataSources::class.java)
        val register = manager.getRegister(registerRequest)

        register.enqueue(object : Callback<BaseResponse> {
            override fun onResponse(call: Call<BaseResponse>, response: Response<BaseResponse>) {
                val responseCode = response.code()
                // Success needs a 2xx status, a body, code 0 and message OK. A 2xx with no body
                // reports code -1 and an empty message, and any other status reports the HTTP code
                // and reason phrase.
                if (responseCode in 200..299) {
                    response.body()?.let {
                        if (it.code == 0 && it.message == "OK") {
                            _registerResult.postValue(DispatchOnce(R4FormState(isSuccess = true, it.code)))
                        } else {
                            _registerResult.postValue(DispatchOnce(R4FormState(false, it.code, it.message)))
                        }
                    } ?: _registerResult.postValue(DispatchOnce(R4FormState(false, -1, "")))
                } else {
                    _registerResult.postValue(DispatchOnce(R4FormState(false, response.code(), response.message())))
                }


            }

            override fun onFailure(call: Call<BaseResponse>, t: Throwable) {
                Timber.e(t)
                // Transport or parsing failures report code -1 with the throwable's message, which
                // may be null.
                _registerResult.postValue(DispatchOnce(R4FormState(false, -1, t.message)))
            }
        })
    }

    /**
     * With a null orderId nothing is deleted, yet deleteOrderResult still receives true. Otherwise
     * the order goes first, then each scan's file and row, then materials, header incidences and
     * their images, and material incidences and their images.
     */
    fun completeRegister (orderId: String?, listDocumentImagePath: List<DocumentScan>) {
        viewModelScope.launch {
            // The deletes run on Utils.getDispatcher(). The result below is set only after they return,
            // back in viewModelScope.
            withContext(Utils.getDispatcher()) {
                if (orderId != null) {
                    deleteOrderInCurse(orderId)
                    listDocumentImagePath.forEach {
                        processDeleteImage(it.path, orderId )
                    }

                    materialPersistenceManager.deleteMaterialAll(orderId)
                    incidenceHeaderPersistenceManager.deleteAllIncidenceHeader(orderId)
                    incidenceHeaderImagesPersistenceManager.deleteAllIncidenceHeaderImage(orderId)
                    incidenceMaterialPersistenceManager.deleteAllIncidenceMaterial(orderId)
                    incidenceMaterialImagesPersistenceManager.deleteAllIncidenceMaterialImage(orderId)
                }
            }
            // viewModelScope runs on the main dispatcher, so setValue is allowed here.
            _deleteOrderResult.value = DispatchOnce(true)
        }


    }

    /**
     * Only paths containing smart_scanner have their file removed from the device; the repository
     * entry for the path and order is removed for every path.
     */
    internal fun processDeleteImage(path: String, idOrder: String) {
        if (path.contains("smart_scanner")) {
            Util.deleteImagesInCurseFromDevice(path)
        }
        scanRepository.deleteWithPath(path, idOrder)
    }

    internal fun deleteOrderInCurse(idOrder: String) {
        managerPersistence.deleteOrder(idOrder)
    }


}
