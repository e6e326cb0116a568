/*
 * Saves a line material's traceability entries on a background thread and reports progress and
 * completion through LiveData. updateTraceability first posts true to loading. It then launches,
 * on the IO dispatcher, a call to the persistence manager. When that call returns, it posts true
 * to updateTraceability.
 */
package com.tortaro.barcelo.merchandise.entries.traceability.viewmodel

import android.app.Application

import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

import com.tortaro.barcelo.merchandise.entries.material.business.MaterialPersistenceManager
import com.tortaro.barcelo.persistence.material.LineMaterial
import com.tortaro.barcelo.persistence.traceability.TraceabilityMaterial
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.SingleLiveEvent

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class TraceabilityViewModelImpl(application: Application) : AndroidViewModel(application), TraceabilityViewModel {

    /**
     * Built from the constructor's application, and every update goes through it.
     */
    private var materialPersistenceManager: MaterialPersistenceManager = MaterialPersistenceManager(application)
    /**
     * The IO dispatcher keeps the persistence call off the main thread.
     */
    private val dispatcher = Dispatchers.IO
    private val _loading: SingleLiveEvent<Boolean> = SingleLiveEvent()
    val loading get() = _loading

    private val _traceabilityMaterialList: MutableLiveData<List<TraceabilityMaterial>> = MutableLiveData()
    val traceabilityMaterialList: LiveData<List<TraceabilityMaterial>> get() = _traceabilityMaterialList

    private val _updateTraceability: MutableLiveData<Boolean> = MutableLiveData()
    val updateTraceability: LiveData<Boolean> get() = _updateTraceability

    override fun updateTraceability(material: LineMaterial) {
        setVisibleProgressBar(true)
        Jobs.JobFactory.get().launch(dispatcher) {
            // A null order ID or position is sent as an empty string, so the manager always
            // receives non-null keys. For example, orderID null and position "10" are sent as ""
            // and "10".
            materialPersistenceManager.updateTraceabilities(material.traceabilityDelivery, material.orderID ?: "", material.position ?: "")
            // postValue is needed because this runs on a background thread, where setValue would
            // throw.
            _updateTraceability.postValue(true)
        }
    }

    fun setVisibleProgressBar(visible: Boolean) {
        // postValue lets callers on any thread toggle the progress bar.
        _loading.postValue(visible)
    }

}
