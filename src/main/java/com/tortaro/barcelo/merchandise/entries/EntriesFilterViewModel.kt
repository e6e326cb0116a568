/*
 * Loads and saves the entry filter setting through EntryFilterConfigRepository, running each call
 * as a coroutine on Utils.getDispatcher() inside viewModelScope. getFilterConfigStored reads the
 * stored config and publishes it on entryFilterConfigStored. saveFilterConfig writes one config.
 * Each call returns its Job.
 */
package com.tortaro.barcelo.merchandise.entries

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.persistence.entryOrder.EntryFilterConfig
import com.tortaro.barcelo.persistence.entryOrder.EntryFilterConfigRepository
import com.tortaro.barcelo.util.SingleLiveEvent
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

class EntriesFilterViewModel(application: Application): AndroidViewModel(application) {
    private val entryFilterConfigRepository = EntryFilterConfigRepository(application)


    /**
     * Filled only by getFilterConfigStored; a save does not push a new value here.
     */
    private val _entryFilterConfigStored = SingleLiveEvent<EntryFilterConfig>()
    val entryFilterConfigStored: SingleLiveEvent<EntryFilterConfig>
        get()  = _entryFilterConfigStored

    /**
     * Runs on Utils.getDispatcher(), so the result is sent with postValue, which works from any thread.
     * As a SingleLiveEvent, it is delivered once.
     */
    fun getFilterConfigStored(): Job = viewModelScope.launch(Utils.getDispatcher()) {
        val entryConfigPurchaseOrder = entryFilterConfigRepository.getPurchaseOrderOrDateSelected()
        _entryFilterConfigStored.postValue(entryConfigPurchaseOrder)
    }

    /**
     * Nothing here orders this write before a later getFilterConfigStored read, so callers that
     * need the saved value should wait on the returned Job first.
     */
    fun saveFilterConfig(entryFilterConfig: EntryFilterConfig): Job = viewModelScope.launch (
        Utils.getDispatcher()){
            entryFilterConfigRepository.insertEntryFilterConfig(entryFilterConfig)
        }


}
