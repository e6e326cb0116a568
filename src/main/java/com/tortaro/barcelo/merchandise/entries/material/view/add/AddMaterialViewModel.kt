/*
 * Loads warehouses and assigns a warehouse to an order's material lines through DAOs. Each call
 * runs in viewModelScope on the dispatcher from Utils and posts its result to LiveData for the
 * view to observe. Both update methods report to the same stream, carrying the warehouse name.
 */
package com.tortaro.barcelo.merchandise.entries.material.view.add

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.merchandise.Utils
import com.tortaro.barcelo.merchandise.utils.DispatchOnce
import com.tortaro.barcelo.merchandise.utils.Result
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.persistence.entry.WarehouseDAO
import com.tortaro.barcelo.persistence.entry.WarehouseModel
import com.tortaro.barcelo.persistence.material.LineMaterialDAO
import kotlinx.coroutines.launch

class AddMaterialViewModel(application: Application) : AndroidViewModel(application) {

    private val database = BarceloDatabase.getInstance(application.applicationContext)
    /**
     * If the database instance is null, both DAOs are null and every DAO call below is skipped.
     */
    private val warehouseDAO: WarehouseDAO? = database?.warehouseDAO
    private val lineMaterialDAO: LineMaterialDAO? = database?.lineMaterialDAO()

    private val _warehouseList : MutableLiveData<DispatchOnce<Result<MutableList<WarehouseModel>?>>> = MutableLiveData()
    val warehouseList: LiveData<DispatchOnce<Result<MutableList<WarehouseModel>?>>> get() = _warehouseList

    private val _updateWarehouseMaterial : MutableLiveData<DispatchOnce<Result<String>>> = MutableLiveData()
    val updateWarehouseMaterial: LiveData<DispatchOnce<Result<String>>> get() = _updateWarehouseMaterial

    fun loadWarehouseList() {
        viewModelScope.launch(Utils.getDispatcher()) {
            // postValue is needed because this runs off the main thread. A missing DAO posts a
            // Result holding null rather than an empty list.
            _warehouseList.postValue(DispatchOnce(Result(warehouseDAO?.getWarehouses()?.toMutableList())))
        }
    }

    fun updateWarehouseMaterials(warehouseCode : String, warehouseName : String, orderId : String) {
        viewModelScope.launch(Utils.getDispatcher()) {
            lineMaterialDAO?.updateMaterialsWarehouse(warehouseCode, warehouseName, orderId)
            // The name is posted after the update call returns, even when the DAO is null.
            _updateWarehouseMaterial.postValue(DispatchOnce(Result(warehouseName)))
        }
    }

    fun updateWarehouseMaterial(materialCode : String, warehouseCode : String, warehouseName : String, orderId : String) {
        viewModelScope.launch(Utils.getDispatcher()) {
            // Works like the update method above, but only for the line with this material code.
            lineMaterialDAO?.updateMaterialWarehouse(materialCode, warehouseCode, warehouseName, orderId)
            _updateWarehouseMaterial.postValue(DispatchOnce(Result(warehouseName)))
        }
    }
}
