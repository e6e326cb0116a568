/*
 * Room access to the warehouse table, whose primary key is the warehouse code.
 */
package com.tortaro.barcelo.persistence.entry

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

@Dao
interface WarehouseDAO {

	@Query("SELECT * FROM warehouseinfo")
	fun getWarehouses(): List<WarehouseModel>

	/**
	 * An existing row with the same code is overwritten.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertWarehouse(model: WarehouseModel)

	/**
	 * A code that already exists throws a constraint error instead of replacing the row.
	 */
	@Insert(onConflict = OnConflictStrategy.ABORT)
	fun insertWarehouses(modelList: MutableList<WarehouseModel>)

	@Query("DELETE FROM warehouseinfo")
	fun deleteAll()

}
