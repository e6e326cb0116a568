/*
 * Room entity for one scanned document, holding its parent order id, file path and two image
 * flags.
 */
package com.tortaro.barcelo.persistence.documentscan

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = DocumentScan.TABLE_NAME)
data class DocumentScan(
	val orderParentId: String,
	val path: String,
	var isRotate: Boolean,
	val isImageTakeFromApp: Boolean
) {
	companion object {
		const val TABLE_NAME = "DocumentScan"
	}

	/**
	 * Declared in the class body, so it is not part of the data class's equals or hashCode; zero
	 * lets Room assign the id.
	 */
	@PrimaryKey(autoGenerate = true)
	var scanedDocumentId = 0
}
