/*
 * String and number constants for the losses feature: the web service name, object-type keys,
 * intent argument keys, fragment tags for navigation, material filter and sort options, and photo
 * and date patterns. The nested objects only group related keys, and the values are plain strings,
 * so two keys match only when their text is equal.
 */
package com.tortaro.barcelo.util

object ConstLosses {

    const val WS_LOSSES = "mermasyroturas"

    // OBJECT TYPES
    object ObjectTypes {
        const val LOSS_MATERIAL = "LOSS_MATERIAL"
        const val TRANSFER = "TRANSFER"
        const val TRANSFER_MATERIAL = "TRANSFER_MATERIAL"
    }

    // INTENT ARGUMENTS
    object IntentArguments {
        const val IS_HISTORIC = "IS_HISTORIC"
        const val PDF_BYTES = "PDF_BYTES"
    }

    // MATERIAL GROUPS TYPES
    object MaterialGroupsTypes {
        const val GROUP_ARTICLES = "GROUP_ARTICLES"
        const val DESCRIPTION = "DESCRIPTION"
    }

    // FRAGMENT TAGS (for navigation)
    object FragmentTags {
        const val TAG_LOSSES = "LOSSES"
        const val TAG_LOSSES_INIT = "LOSSES_INIT"
        const val TAG_LOSSES_REGISTRY = "LOSSES_REGISTRY"
        const val TAG_LOSSES_PHOTO = "LOSSES_PHOTO"
        const val TAG_LOSSES_HISTORIC = "LOSSES_HISTORIC"
        const val TAG_LOSSES_INVENTORIES = "LOSSES_INVENTORIES"
        const val TAG_LOSSES_MATERIALS = "LOSSES_MATERIALS"
        const val TAG_LOSSES_COUNT = "LOSSES_COUNT"
        const val TAG_LOSSES_PENDING = "LOSSES_PENDING"
        const val TAG_LOSSES_FILTER = "LOSSES_MATERIAL_FILTER"
    }

    // FILTERS FOR MATERIALS
    object FilterLossMaterial {
        const val FILTER_LOSSES = "FILTER_LOSSES"
        const val FILTER_TRANSFER = "FILTER_TRANSFER"

        const val NAME_Z_A = "NAME_Z_A"
        const val NAME_A_Z = "NAME_A_Z"
        const val MATERIAL_CODE = "MATERIAL_CODE"
        const val SAP = "SAP"
        const val PROVIDER = "PROVIDER"

        const val COUNTED = "COUNTED"
        const val NOT_COUNTED = "NOT_COUNTED"
        const val ALL = "ALL"

    }

    // PHOTOS
    object Photos {
        /**
         * The pattern gives a 15-character stamp of eight date digits, an underscore and six time
         * digits, so names made with it sort by time as plain text.
         */
        const val FILENAME_FORMAT = "yyyyMMdd_HHmmss"
        const val COMPRESS_QUALITY = 80
    }

    // DATE FORMATS
    object DateFormats {
        const val DATE_TO_SEND_WS = "yyyy-MM-dd"
        const val DATE_TO_SAVE = "dd/MM/yyyy HH:mm"
        const val DATE_DISPLAY_REGISTRY = "dd MMMM yyyy"
        /**
         * Includes seconds, unlike DATE_TO_SAVE, so reformatting a service date with that pattern
         * drops the seconds.
         */
        const val DATE_FROM_WS = "yyyy-MM-dd HH:mm:ss"
    }

}
