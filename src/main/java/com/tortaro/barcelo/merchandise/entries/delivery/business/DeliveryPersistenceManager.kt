/*
 * Gives the delivery screens local storage access by wrapping a DocumentScanRepository and an
 * OrderInCurseRepository, both built from the Application given at construction. Each call passes
 * straight through to one repository. The list readers copy the result into a new mutable list,
 * which the caller may change.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.business

import android.app.Application
import com.tortaro.barcelo.persistence.documentscan.DocumentScan
import com.tortaro.barcelo.persistence.documentscan.DocumentScanRepository
import com.tortaro.barcelo.persistence.order.OrderInCurse
import com.tortaro.barcelo.persistence.order.OrderInCurseRepository

class DeliveryPersistenceManager(val application: Application) {
    private var repositoryDocumentScan: DocumentScanRepository =  DocumentScanRepository(application);
    private var orderRepository: OrderInCurseRepository = OrderInCurseRepository(application)

    fun getListDocumentScanned(orderId: String): MutableList<DocumentScan> {
        return repositoryDocumentScan.getScanedAllList(orderId).toMutableList()
    }

    /**
     * Returns the Int reported by the repository's delete, unchanged.
     */
    fun deleteOrder(orderId: String): Int {
        return orderRepository.deleteOrderInCurse(orderId)
    }

    fun insertOrderInCurse(orderInCurse: OrderInCurse) {
        orderRepository.insertOrderInCurse(orderInCurse)
    }

    fun getOrderInCurse(orderId: String): MutableList<OrderInCurse> {
        return orderRepository.getOrderInCurse(orderId).toMutableList()
    }

    fun getAllOrderInCurse(): MutableList<OrderInCurse> {
        return orderRepository.getAllOrderInCurse().toMutableList()
    }
}
