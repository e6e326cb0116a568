/*
 * Room access to the StockType table: a bulk insert that replaces rows on key conflict, reads and
 * deletes scoped to one warehouse and center pair, a lookup by generated id, and a single insert.
 */
package com.tortaro.barcelo.feature_stock_types.data.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tortaro.barcelo.feature_stock_types.domain.model.StockType

@Dao
interface StockTypeDAO {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insertStockTypeList( stockType: List<StockType>): LongArray

    @Query("SELECT * FROM stockType WHERE codeCenter = :codeCenter AND codeStore = :whCode")
    fun getStocksFromWarehouse(whCode: String, codeCenter: String): List<StockType>

    @Query("DELETE FROM stockType WHERE codeStore = :whCode AND codeCenter = :codeCenter")
    fun deleteStocksFromWarehouse(whCode: String,  codeCenter: String)

    /**
     * Returns null when no row has that id.
     */
    @Query("SELECT * FROM stockType WHERE stockTypeId = :id")
    fun getStockTypeById(id: Int): StockType?

    @Insert
    fun insertStockType(stockType: StockType): Long

}
