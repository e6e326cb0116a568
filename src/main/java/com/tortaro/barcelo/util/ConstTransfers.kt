/*
 * Constants for the transfers feature: the web service name, the two warehouse role keys, and the
 * fragment tags used to find each screen during navigation.
 */
package com.tortaro.barcelo.util

object ConstTransfers {

    const val WS_TRANSFERS = "traspasos"

    /**
     * Role keys naming which side of the warehouse is being worked with, requester or supplier.
     */
    object WarehouseMode {
        const val REQUESTER = "REQUESTER"
        const val SUPPLIER = "SUPPLIER"
    }

    // FRAGMENT TAGS (for navigation)
    object FragmentTags {
        const val TAG_TRANSFERS_INIT = "TRANSFERS_INIT"
        const val TAG_TRANSFERS_REGISTRY = "TRANSFERS_REGISTRY"
        const val TAG_TRANSFERS_HISTORIC = "TRANSFERS_HISTORIC"
        const val TAG_TRANSFERS_MATERIALS = "TRANSFERS_MATERIALS"
        const val TAG_TRANSFERS_COUNT = "TRANSFERS_COUNT"
        const val TAG_TRANSFERS_PENDING = "TRANSFERS_PENDING"
        const val TAG_TRANSFERS_FILTER = "TRANSFERS_FILTER"
        const val TAG_TRANSFERS_STOCK = "TRANSFERS_STOCK"
        const val TAG_TRANSFERS_SUPPLIER = "TRANSFERS_SUPPLIER"
        const val TAG_TRANSFERS_SOLICITANT = "TRANSFERS_SOLICITANT"
        const val TAG_TRANSFERS_TAKE_PHOTO = "TRANSFERS_TAKE_PHOTO"
    }
}
