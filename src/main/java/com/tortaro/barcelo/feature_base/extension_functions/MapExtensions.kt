/*
 * Iterates map entries with their position, passing index, key and value to the action.
 */
package com.tortaro.barcelo.feature_base.extension_functions

fun <K, V> Map<K, V>.forEachIndexed(action: (index: Int, key: K, value: V) -> Unit) {
    this.entries.forEachIndexed { index, entry ->
        action(index, entry.key, entry.value)
    }
}
