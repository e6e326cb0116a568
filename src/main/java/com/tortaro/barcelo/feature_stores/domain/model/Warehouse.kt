/*
 * Warehouse with a code, a name and a mutable favorite flag, false by default.
 */
package com.tortaro.barcelo.feature_stores.domain.model

data class Warehouse(val code: String, val name: String, var isFavorite:Boolean = false)
