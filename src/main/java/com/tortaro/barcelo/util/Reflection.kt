/*
 * Reflectively reads the receiver's member named id, returning null unless that value is an Int.
 */
package com.tortaro.barcelo.util

fun <T> T.getIdValueFromGenericObject(): Int? {
    val objectColumn = this!!::class.members.firstOrNull {
        it.name.equals("id")
    } ?: return null

    return objectColumn.call(this) as? Int
}
