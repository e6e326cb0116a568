/*
 * A singleton holding the selected parent order number, which stays an empty string until
 * assigned.
 */
package com.tortaro.barcelo.util

object ScanDocumentService {
    var parentOrderNumberSelected: String = ""
}
