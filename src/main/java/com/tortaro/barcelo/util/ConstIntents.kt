/*
 * Integer codes for matching image-pick, image-delete and permission requests with their results.
 */
package com.tortaro.barcelo.util

object ConstIntents {

    const val REQ_DELETE_IMAGE = 1

    const val IMAGE_PICK_GALLERY = 1000

    const val IMAGE_PICK_GALLERY_DELIVERY = 1001

    const val PERMISSION_CODE = 1001
}
