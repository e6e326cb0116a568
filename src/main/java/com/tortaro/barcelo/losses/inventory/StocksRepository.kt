/*
 * Loads a warehouse's stock types for the current center through the DAO, makes sure an own-stock
 * entry is present, and keeps the result in a cached list. The cache is set by getStockTypesFromDB
 * and saveStocks and read by getFilteredStocks, so filtering only sees what one of those two last
 * loaded. saveStocks stamps incoming stocks with warehouse and center and gives each one a
 * database id, reusing stored ids or inserting new rows.
 */
package com.tortaro.barcelo.losses.inventory

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_stock_types.data.data_source.StockTypeDAO
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking

class StocksRepository(
    private val stockTypeDAO: StockTypeDAO,
    private val ownStock: String,
) {

    /**
     * Shared cache. getStockTypesFromDB stores it unsorted, while saveStocks stores the sorted
     * copy.
     */
    private var stockTypeList = mutableListOf<StockType>()

    /**
     * Blocks the calling thread while the DAO work runs on the IO dispatcher. It returns the
     * sorted list, not the cache itself.
     */
    fun getStockTypesFromDB(whCode: String) = runBlocking(Dispatchers.IO) {
        stockTypeList = stockTypeDAO.getStocksFromWarehouse(whCode, UserProperties.codeCenter)
                .toMutableList()

        val providerStockAdded = addOwnStock(stockTypeList, whCode)

        // False means addOwnStock appended a new own stock as the last element. It is inserted
        // here so it gets its generated id.
        if (!providerStockAdded) {
            val ingredientId = stockTypeDAO.insertStockType(stockTypeList[stockTypeList.size - 1]).toInt()
            stockTypeList[stockTypeList.size - 1].stockTypeId = ingredientId
        }

        orderStockTypeList(stockTypeList)
    }

    private fun addOwnStock(stocks: MutableList<StockType>, whCode: String): Boolean{
        // The first non-slogan stock takes over the own stock's data
        for (stock in stocks){
            if (!stock.isSlogan){
                val ownStockType = getOwnStock(whCode)
                stock.provName = ownStockType.provName
                stock.codeCenter = ownStockType.codeCenter
                stock.codeStore = ownStockType.codeStore
                return true
            }
        }
        // No own stock in the list, so it is appended
        stocks.add(getOwnStock(whCode))
        return false
    }

    private fun getOwnStock(whCode: String) = StockType(ownStock,
        codeStore = whCode,
        codeCenter = UserProperties.codeCenter,
        isSlogan = false)

    /**
     * A stock with an empty provCode becomes the own stock, with provName set to ownStock and
     * isSlogan false. Any other stock is a slogan. Every stock gets the given warehouse and the
     * current center.
     */
    private fun setupStocks(stocks: List<StockType>, whCode: String) {
        for (stock in stocks) {
            if (stock.provCode.isEmpty()) {
                stock.provName = ownStock
                stock.isSlogan = false
            } else {
                stock.isSlogan = true
            }
            stock.codeStore = whCode
            stock.codeCenter = UserProperties.codeCenter
        }
    }

    /**
     * Substring match on provCode or provName. An empty query matches every cached stock.
     */
    fun getFilteredStocks(query: String): List<StockType>{
        val stockTypes = mutableListOf<StockType>()
        for (stock in stockTypeList){
            // Both the fields and the query are lowercased before comparing.
            if (stock.provCode.lowercase().contains(query.lowercase()) || stock.provName.lowercase().contains(query.lowercase())) stockTypes.add(stock)
        }
        return orderStockTypeList(stockTypes)
    }

    /**
     * Sorts ascending by provCode, so an own stock with an empty provCode comes first: "", "A12",
     * "B03". The result is always a new mutable list, and an empty input gives an empty one.
     */
    private fun orderStockTypeList(list: List<StockType>) =
        list.sortedBy { it.provCode }.run {
            if (isNotEmpty()) toMutableList() else mutableListOf()
        }

    fun saveStocks(stocksWS: MutableList<StockType>, whCode: String): List<StockType> {
        setupStocks(stocksWS, whCode)
        addOwnStock(stocksWS, whCode)

        // A null DAO result is treated as no stored stocks, so every incoming stock is inserted.
        val stockTypes = stockTypeDAO.getStocksFromWarehouse(whCode, UserProperties.codeCenter)?: mutableListOf()

        for (StockType in stocksWS) {
            // The match is made with StockType equality, and the stored id is then taken from the
            // first stored stock with the same provCode.
            if (stockTypes.contains(StockType)) {
                val id = stockTypes.firstOrNull { it.provCode == StockType.provCode }?.stockTypeId
                StockType.stockTypeId = id!!
            } else {
                StockType.stockTypeId = stockTypeDAO.insertStockType(StockType).toInt()
            }
        }
        stockTypeList = orderStockTypeList(stocksWS)
        return stockTypeList
    }

    fun getStockTypeById(id: Int) = runBlocking(Dispatchers.IO) {
        stockTypeDAO.getStockTypeById(id)
    }

    /**
     * Bypasses the cache. When the DAO returns null, it falls back to a single own-stock entry.
     */
    fun getStocks(codeWh: String, codeCenter: String) =
        stockTypeDAO.getStocksFromWarehouse(codeWh, codeCenter) ?: mutableListOf(getOwnStock(codeWh))
}
