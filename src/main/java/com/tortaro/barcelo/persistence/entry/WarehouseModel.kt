/*
 * Warehouse record with three roles: a JSON model read through Gson serialized names, a Room
 * entity keyed by code, and a Parcelable that can be passed between Android components.
 * writeToParcel and CREATOR must handle the fields in the same fixed order.
 */
package com.tortaro.barcelo.persistence.entry

import android.os.Parcel
import android.os.Parcelable
import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.google.gson.annotations.SerializedName

@Entity(tableName = "warehouseinfo")
data class WarehouseModel(

	@SerializedName("nombre")
	@ColumnInfo("warehouseName")
	var name: String = "",

	@SerializedName("codigo")
	@PrimaryKey
	@ColumnInfo("warehouseCode")
	var code: String = "",

	@ColumnInfo("isCentral")
	@SerializedName("central")
	var central: String = "",

	@ColumnInfo("ownStock")
	@SerializedName("stockpropio")
	var ownStock: String = "",

	@ColumnInfo("notOwnStock")
	@SerializedName("stockconsigna")
	var notOwnStock: String = "",

	@ColumnInfo("hasStock")
	@SerializedName("stock")
	var stock: Boolean = true
) : Parcelable {
	override fun describeContents(): Int {
		return 0
	}

	override fun writeToParcel(dest: Parcel, flags: Int) {
		dest.writeString(name)
		dest.writeString(code)
		dest.writeString(central)
		dest.writeString(ownStock)
		dest.writeString(notOwnStock)
		// The Boolean is written as 1 or 0, and createFromParcel reads any non-zero value back as
		// true.
		dest.writeInt(if (stock) 1 else 0)
	}

	companion object {
		@JvmField
		val CREATOR: Parcelable.Creator<WarehouseModel> = object : Parcelable.Creator<WarehouseModel> {

			// Reads follow the write order: name, code, central, ownStock, notOwnStock, then
			// stock. Each string is asserted non-null to match the non-null fields that were
			// written.
			override fun createFromParcel(parcel: Parcel) = WarehouseModel(
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readString()!!,
				parcel.readInt() != 0
			)

			override fun newArray(size: Int): Array<WarehouseModel?> {
				return arrayOfNulls(size)
			}

		}
	}

}
