/*
 * Wraps the document scan DAO. Reads return an empty list when no DAO is available, and each
 * insert also raises a shared photo counter.
 */
package com.tortaro.barcelo.persistence.documentscan

import android.content.Context
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.persistence.BarceloDatabase

class DocumentScanRepository(context: Context) {

	private val documentScanDAO : DocumentScanDAO? = BarceloDatabase.getInstance(context)?.documentScanDAO()

	fun getScanedAllList(orderParentID: String) = documentScanDAO?.getScanedDocumentList(orderParentID)
		?: emptyList()

	fun insert(documentScan: DocumentScan){
        documentScanDAO?.run {
            // The counter is raised before the insert and only when the DAO exists, so an insert
            // that throws still leaves it raised.
            UserProperties.numPhotos++
            this@run.insert(documentScan)
        }
    }

	fun deleteWithPath(pathDocument: String,orderParentId: String) {
		documentScanDAO?.deleteByPath(pathDocument,orderParentId)
	}
}
