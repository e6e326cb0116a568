/*
 * Keeps an in-memory cache of warehouses and of the current center's favourite warehouses, filled
 * from two DAOs and kept in step with favourite storage. getWarehousesList fills the warehouse
 * cache, then reads the stored favourites, flags the matching warehouses and deletes favourites
 * whose warehouse is no longer stored. Filtering, lookup by code and getWarehouses reload through
 * it when they need to. Toggling a favourite updates both caches at once, writes to storage on an
 * IO coroutine, then drops the supplier warehouse from both caches on the main thread. Storage
 * reads block the calling thread through runBlocking.
 */
package com.tortaro.barcelo.losses.warehouse

import android.util.Log

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.losses.model.Warehouse
import com.tortaro.barcelo.losses.utils.Utils
import com.tortaro.barcelo.persistence.entry.WarehouseDAO
import com.tortaro.barcelo.persistence.entry.WarehouseModel
import com.tortaro.barcelo.persistence.warehouse.FavWarehouse
import com.tortaro.barcelo.persistence.warehouse.FavWarehouseDAO
import com.tortaro.barcelo.service.Jobs

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class WarehousesRepository(private val warehouseDAO: WarehouseDAO,
                           private val favWarehouseDAO: FavWarehouseDAO) {

    private val tag = "WarehousesRepository"
    private var _warehouseList: ArrayList<Warehouse> = ArrayList()
    private var _favWarehouseList: MutableList<FavWarehouse> = ArrayList()
    var supplierWarehouse: Warehouse? = null

    fun getWarehousesList(filterEmptyStock: Boolean = true): Boolean {
        runBlocking {
            val list: List<WarehouseModel>? = warehouseDAO.getWarehouses()
            list?.iterator()?.let {
                _warehouseList.clear()
                while (it.hasNext()) {
                    val model = it.next()
                    // With filterEmptyStock true, a model whose stock is false is skipped; with it
                    // false, every model is kept.
                    if ((filterEmptyStock && model.stock) || (!filterEmptyStock)) {
                        // The favourite flag always starts false here; updateFavWarehouses sets it
                        // afterwards from the stored favourites.
                        val warehouse = Warehouse(model.name, model.code, false, model.central)
                        try {
                            _warehouseList.add(warehouse)
                        } catch (e: Exception) {

                        }
                    }
                }
                // Any stored favourite whose code is not among the stored warehouses is deleted from
                // storage. Favourites of warehouses without stock are kept.
                updateFavWarehouses()
            } ?: run {
                // A null result from the DAO empties both caches, so the method then reports no
                // favourites.
                _warehouseList = ArrayList()
                _favWarehouseList = ArrayList()
            }

        }
        // A favourite supplier warehouse is not counted when checking for an empty favourites list
        supplierWarehouse?.let {
            return if(it.favorite) {
                // Example: the supplier is a favourite and there is 1 favourite, so 1 - 1 <= 0
                // gives true; with 2 favourites the result is false.
                _favWarehouseList.size - 1 <= 0
            } else {
                _favWarehouseList.size == 0
            }
        } ?: return _favWarehouseList.size == 0
    }

    private fun updateFavWarehouses() {
        runBlocking {
            getAllFavWarehouse()
            // This is a second, unfiltered read, so it still holds codes that the stock filter
            // dropped from the cache.
            val storedCodes = warehouseDAO.getWarehouses()?.map { it.code }
            for (i in _favWarehouseList) {
                var found = false
                for (m in _warehouseList) {
                    try {
                        if (m.code == i.whCode) {
                            found = true
                            // Flags the cached entry, which later drives the favourite-only filter
                            // in getFilteredWarehouses.
                            m.favorite = true
                            break
                        }
                    } catch (e: Exception) {

                    }
                }
                // When the DAO returns null for the codes, no favourite is deleted.
                if (!found && storedCodes != null && i.whCode !in storedCodes) {
                    favWarehouseDAO.deleteFavWarehouse(i.whCode, UserProperties.codeCenter)
                }
            }
        }
    }

    fun setWarehouseFavorite(model: Warehouse): Boolean {
        _warehouseList.find { m -> m.code == model.code }?.let {
            // Puts the caller's object in place of the cached entry, so its favourite flag becomes
            // the cached one.
            _warehouseList[_warehouseList.indexOf(it)] = model
        } ?: run {
            Log.e(tag, "Model not found")
        }
        if (model.favorite) {
            _favWarehouseList.add(FavWarehouse(model.code, model.name, UserProperties.codeCenter))
        } else {
            _favWarehouseList.removeIf { m -> m.whCode == model.code }
        }
        Jobs.JobFactory.get().launch(Dispatchers.IO) {
            if (model.favorite) {
                insertFavWarehouse(model)
            } else {
                deleteFavWarehouse(model)
            }
            // Runs after the write, on the main thread, so the supplier warehouse is also dropped
            // from both in-memory lists.
            withContext(Dispatchers.Main) {
                deleteSupplierWH()
            }
        }
        // Read from the in-memory list changed just above; the storage write may still be pending
        // at this point.
        return _favWarehouseList.size == 0
    }

    private fun deleteFavWarehouse(model: Warehouse) {
        runBlocking {
            favWarehouseDAO.deleteFavWarehouse(model.code, UserProperties.codeCenter)
        }
    }

    private fun insertFavWarehouse(model: Warehouse) {
        runBlocking {
            favWarehouseDAO.insertFavWarehouse(FavWarehouse(model.code, model.name, UserProperties.codeCenter))
        }
    }

    private fun getAllFavWarehouse() {
        runBlocking {
            // Replaces the list reference with the stored favourites of the current center only.
            _favWarehouseList = favWarehouseDAO.getAllFavWarehousesFromCenter(UserProperties.codeCenter).toMutableList()
        }
    }

    fun getFilteredWarehouses(query: String, favorite: Boolean, filterEmptyStock: Boolean = false): ArrayList<Warehouse> {
        var filteredWarehouses: ArrayList<Warehouse> = ArrayList()
        try {
            _warehouseList.iterator().let {
                while (it.hasNext()) {
                    val m = it.next()

                    // Only code and name are lowercased here; callers pass the query lowercased.
                    // An empty query matches every warehouse.
                    if (m.code.lowercase().contains(query) || m.name.lowercase().contains(query) ) {
                        // With favorite set, matching warehouses that are not flagged as
                        // favourites are left out.
                        if (favorite && !m.favorite) continue
                        filteredWarehouses.add(m)
                    }
                }
            }
        } catch (e: Exception) {
            Log.e(tag, "Exception filtering warehouses")
            // runBlocking waits for the launched child, so filteredWarehouses is reassigned before
            // the method returns. The retry passes false, so any reload done inside it keeps
            // warehouses without stock.
            runBlocking {
                withContext(Utils.dispatcher) {
                    launch {
                        getWarehousesList(filterEmptyStock)
                        filteredWarehouses = getFilteredWarehouses(query, favorite, false)
                    }
                }
            }
        }
        return filteredWarehouses
    }

    fun getWarehouseByCode(code: String): Warehouse? {
        // Reloads with no stock filter, so afterwards the cache also holds warehouses without
        // stock; the Boolean result is not used.
        getWarehousesList(false).run {
            if (_warehouseList.isEmpty()) return null
            _warehouseList.iterator().let { it_ ->
                while (it_.hasNext()) {
                    val m = it_.next()
                    if (m.code == code) {
                        return m
                    }
                }
            }
        }
        return null
    }

    /**
     * Removes by code, so objects that are copies of the supplier warehouse are removed as well.
     */
    private fun deleteSupplierWH() {
        supplierWarehouse?.let {
            _favWarehouseList.removeIf { x -> x.whCode == it.code }
            _warehouseList.removeIf { x -> x.code == it.code }
        }
    }

    fun getWarehouses(): ArrayList<Warehouse> {
        // Loads with the stock filter only while the cache is empty, and returns the cached list
        // itself, so changes the caller makes reach the cache.
        if (_warehouseList.isEmpty()) getWarehousesList()
        return _warehouseList
    }
}
