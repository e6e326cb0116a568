/*
 * Holds a list position, a file path and a temporary flag for an image to delete.
 */
package com.tortaro.barcelo.merchandise.entries.incidence.model

data class ImageToDelete(val position: Int,val path: String,val isTemporal:Boolean)
