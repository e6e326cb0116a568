/*
 * Holds process-wide session, center, filter and permission settings as mutable fields in one
 * singleton object, which other code reads and assigns directly. Nothing here persists, validates
 * or synchronizes them, so every field keeps the default shown below until some caller overwrites
 * it.
 */
package com.tortaro.barcelo.config

object UserProperties {
    //currently logged in user
    var user: String = ""
    var password: String = ""
    var userDisplay: String = ""
    var tokenSession: String = ""
    var refreshToken: String = ""

    //select code center
    var locale: String = ""
    /**
     * Starts as "0" rather than empty, so code reading it before a center is chosen gets a
     * numeric-looking value.
     */
    var codeCenter: String = "0"
    var center: String = ""

    //filter Products
    var filterMaterialShow: String = ""
    var filterMaterialOrder: String = ""
    var filterMaterialApply: String = ""

    //General Config
    var timeout: Int = 0
    var stockEnable: Boolean = false
    var inventoryEnable: Boolean = false
    var isUserLoginActive: Boolean = false
    var closeFlowScan: Boolean = false
    var changeUser: Boolean = false
    var numPhotos: Int = 0

    //permission fields
    var isEntry: Boolean = true
    var isLoss: Boolean = true
    var isTransfer: Boolean = true
    var isRequest: Boolean = true
    var isDataPosition: Boolean = true
    var isIncidents: Boolean = true
    var isTraceability: Boolean = true
    var isProvider: Boolean = true

    var orderId: String = ""
    /**
     * Default window of 15 days, used until replaced.
     */
    var selectionDays: Int = 15

    var receptorDelivery: String = ""
    var purchaseOrder: String = ""
    var filterOrder: String = ""

    var inventoryDefaultFilterOrder: String = "GROUP_ARTICLES"
    var theme: Boolean = true


    var isInventory2: Boolean = false
    var filterCode: Int = 0
}
