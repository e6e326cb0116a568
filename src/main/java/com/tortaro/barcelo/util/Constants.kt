/*
 * Fixed values shared across the app: navigation route names, table names, event and preference
 * keys, date patterns, state and response codes, limits and separators. Each group sits in its own
 * nested object, so callers write Constants.Group.NAME. Most entries are compile-time const
 * values. MAX_QUANTITY, USER_BLOCKED, PASSWORD_EXPIRED and AVAILABLE_LOCALES are plain vals
 * because a BigDecimal, a Set or a List cannot be const.
 */
package com.tortaro.barcelo.util

import java.math.BigDecimal

object Constants {

    /**
     * Each route string equals its own constant name, which keeps every route distinct; a new
     * route needs a value not already used here.
     */
    object ScreenRoutes {

        const val ROUTE_MATERIALS = "ROUTE_MATERIALS"
        const val ROUTE_MATERIALS_HISTORIC = "ROUTE_MATERIALS_HISTORIC"
        const val ROUTE_COUNT_SCREEN_HISTORIC = "ROUTE_COUNT_SCREEN_HISTORIC"
        const val ROUTE_COUNT_SCREEN = "ROUTE_COUNT_SCREEN"
        const val ROUTE_WAREHOUSES = "ROUTE_WAREHOUSES"
        const val ROUTE_GROUPS = "ROUTE_GROUPS"
        const val ROUTE_FAVOURITES = "ROUTE_FAVOURITES"
        const val ROUTE_CATEGORIES = "ROUTE_CATEGORIES"
        const val ROUTE_HISTORIC = "ROUTE_HISTORIC"
        const val ROUTE_PENDING = "ROUTE_PENDING"
        const val ROUTE_REGISTRY = "ROUTE_REGISTRY"
        const val ROUTE_REGISTRY_HISTORIC = "ROUTE_REGISTRY_HISTORIC"
        const val ROUTE_CART_SCREEN = "ROUTE_CART_SCREEN"
        const val ROUTE_PDF_VIEWER = "ROUTE_PDF_VIEWER"
        const val ROUTE_IMAGE_MATERIALS = "ROUTE_IMAGE_MATERIALS"
        const val ROUTE_STOCK_TYPE = "ROUTE_STOCK_TYPE"
        const val ROUTE_EMAIL_LIST = "ROUTE_EMAIL_LIST"
        const val ROUTE_ADD_EMAIL = "ROUTE_ADD_EMAIL"
        const val ROUTE_MATERIAL_FILTER = "ROUTE_MATERIAL_FILTER"
        const val ROUTE_SEARCH_MATERIALS = "ROUTE_SEARCH_MATERIALS"
        const val ROUTE_REGISTRY_EMAIL_LIST = "ROUTE_REGISTRY_EMAIL_LIST"
        const val ROUTE_REGISTRY_ADD_EMAIL = "ROUTE_REGISTRY_ADD_EMAIL"
        const val ROUTE_REGISTRY_REQUEST = "ROUTE_REGISTRY_REQUEST"

    }

    /**
     * The values are the stored table names and can differ from the constant name, as
     * IMAGE_RELATION_TABLE shows, so changing a value changes which table the code refers to.
     */
    object TableNames {
        const val INVENTORY_REGISTRY_TABLE = "InventoryRegistry"
        const val RATING_ENTITY_TABLE = "RatingEntity"
        const val LAST_MATERIAL_SYNC_TABLE = "LastMaterialSync"
        const val MATERIAL_DATA_QUANTITY_TABLE = "MaterialDataQuantity"
        const val MATERIAL_DATA_TABLE = "MaterialData"
        const val IMAGE_TABLE = "Image"
        const val IMAGE_RELATION_TABLE = "ImageRelation2"
        const val EMAIL_TABLE = "Email"
        const val LINE_MATERIAL = "LineMaterial"
        const val REGISTRY_EMAIL_TABLE = "RegistryEmail"
        const val REQUEST_REGISTRY_TABLE = "RequestRegistry"
        const val REQUEST_MATERIAL_DATA_TABLE = "RequestMaterialData"
        const val REQUEST_CATEGORIES_DATA_TABLE = "Category"
    }

    object AppEvents {
        const val SESSION_EXPIRED_EVENT = "SESSION_EXPIRED_EVENT"
        const val ERROR_MESSAGE = "ERROR_MESSAGE"
        const val IV_SEND_INVENTORY_ERROR = "IV_SEND_INVENTORY_ERROR"
        const val NULL_CURRENT_INVENTORY_REGISTRY = "NULL_CURRENT_INVENTORY_REGISTRY"
        const val IV_NULL_PROPERTY = "IV_NULL_PROPERTY"
    }

    object Formats {
        /**
         * In these patterns MM is the month, mm is minutes and HH is the 24-hour clock; only
         * REGISTRY_DATE_FORMAT carries a time.
         */
        const val ddMMyyyy_FORMAT = "dd/MM/yyyy"
        const val REGISTRY_DATE_FORMAT = "dd/MM/yyyy HH:mm"
        const val yyyy_MM_dd_FORMAT = "yyyy-MM-dd"
    }

    /**
     * The numeric state codes are neither contiguous nor declared in numeric order (8 comes before
     * 7), so a state cannot be told from a range; the string entries below are keys, not states.
     */
    object InventoryConstants {
        const val STATE_DELETED = -1
        const val STATE_CREATED = 0
        const val STATE_CLOSED = 2
        const val STATE_SENT = 3
        const val STATE_CONSOLIDATED = 8
        const val STATE_UNAUTHORIZED = 7
        const val STATE_CLOSED_INVENTORY_OPEN = 9
        const val STATE_CLOSED_OTHER_COUNTS_OPEN = 10
        const val GROUP_SHARED_PREFERENCES = "GROUP_SHARED_PREFERENCES"
        const val LOCATION_SHARED_PREFERENCES = "LOCATION_SHARED_PREFERENCES"
        const val COUNTER_NAME = "COUNTER_NAME"
        const val PROVIDER_NAME = "PROVIDER_NAME"
        const val CONTROLLER_NAME = "CONTROLLER_NAME"
    }

    object UserConstants {
        const val SAP_USER_CODE = "SAP_USER_CODE"
        const val COMMENT = "COMMENT"
        const val CARGO = "CARGO"
        const val CECO = "CECO"
        const val NAME = "NAME"
        const val SURNAME = "SURNAME"
        const val FUNCTION = "FUNCTION"
        const val TITLE = "TITLE"
        const val EMAIL = "EMAIL"
        const val PHONE_NUMBER = "PHONE_NUMBER"
        /**
         * Kept as zero-padded strings; parsed to Int they would become 1 and 2 and no longer equal
         * these values.
         */
        const val MRS_CODE = "0001"
        const val MR_CODE = "0002"
        const val EXTERNAL_COMPANY  = "EXTERNAL_COMPANY"
        const val PURCHASE_ORDER_FUNCTION = "PURCHASE_ORDER_FUNCTION"
        const val LOCALE = "LOCALE"
        const val REQUESTER_FUNCTION = "REQUESTER_FUNCTION"
    }

    object HashMapKeys {
        const val MATERIAL = "MATERIAL"
        const val QUANTITIES = "QUANTITIES"
        const val RATINGS = "RATINGS"
        const val NEW_MATERIALS = "NEW_MATERIALS"
        const val MATERIALS =  "MATERIALS"

    }

    /**
     * Filter keys come first and ordering keys follow the blank line; Filters.ALL has the same
     * text as Ratings.ALL, so the two are equal strings.
     */
    object Filters {
        const val ALL = "ALL"
        const val COUNTED = "COUNTED"
        const val COUNTED_MULTIPLE = "COUNTED_MULTIPLE"
        const val PENDING_COUNT = "PENDING_COUNT"
        const val NEW_MATERIAL = "NEW_MATERIAL"
        const val QUANTITY_ZERO = "QUANTITY_ZERO"
        const val WITH_PICTURES = "WITH_PICTURES"
        const val WITH_EXPIRATION_DATE = "WITH_EXPIRATION_DATE"
        const val INVISIBLE = "INVISIBLE"

        const val NAME_A_Z = "NAME_A_Z"
        const val NAME_Z_A = "NAME_Z_A"
        const val MATERIAL_CODE = "MATERIAL_CODE"
    }

    object Ratings {
        const val ALL = "ALL"
        const val UNCLASSIFIED = ""
    }

    object Destinations {
        const val HOME = "Home"
        const val TRANSFERS_FRAGMENT = "TransfersFragment"
    }

    object MiddlewareControllers {
        const val INVENTORIES_CONTROLLER = "inventarios"
        const val REQUESTS_CONTROLLER = "solicitudes"
    }

    object Materials {
        /**
         * Built from a double, so the BigDecimal holds that double's exact binary value near
         * 999,999,999.999 rather than a three-place decimal; equals also compares scale, while
         * compareTo compares only the value.
         */
        val MAX_QUANTITY = BigDecimal(9.99999999999E8)
    }

    object Photos {
        const val PNG_EXTENSION = ".png"
        const val MAX_COUNT_PICTURES = 10
        /**
         * This is on the 0 to 100 scale that Bitmap.compress takes, and that method ignores
         * quality for PNG output.
         */
        const val COMPRESS_QUALITY = 80
    }

    object Registry {
        const val NAME_LIMIT = 254
        const val COMMENT_LIMIT = 511
    }

    object MaterialTab {
        /**
         * The index values 0 to 2 follow the same order as the keys in MaterialsFilterOrder.
         */
        const val FILTER_GROUP = 0
        const val FILTER_DESCRIPTION = 1
        const val FILTER_LOCATION = 2
    }

    object MaterialsFilterOrder {
        const val GROUP_ARTICLES = "GROUP_ARTICLES"
        const val DESCRIPTION = "DESCRIPTION"
        const val LOCATION = "LOCATION"
    }

    /**
     * Login codes are numbered apart from ResponseCodes: 1 means WRONG_CREDENTIALS here but
     * SERVER_ERROR there, and no connection is 999 here against 6 there. The sets are matched with
     * the in operator.
     */
    object LoginResponseCodes {
        const val NO_CONNECTION = 999
        val USER_BLOCKED = setOf(2, 5)
        val PASSWORD_EXPIRED = setOf(8, 9)
        const val WRONG_CREDENTIALS = 1
    }

    object NavigationArguments {
        const val NAV_OPTION_MATERIALS = "NAV_OPTION_MATERIALS"
        const val SHOW_NEW_MATERIALS = "SHOW_NEW_MATERIALS"
    }

    object ResponseCodes {
        const val OK_CODE = 0
        const val GENERAL_ERROR = -1
        const val INVALID_PASSWORD = -11
        const val INVALID_USER = -10
        const val SERVER_ERROR = 1
        const val NO_DATA = 2
        const val NO_ACTION = 7
        const val INVALID_INPUT = 8
        const val NO_CONNECTION = 6
        const val INVALID_COUNTER = 123
    }

    object Locales {
        const val ES_CODE = "ES"
        const val EN_CODE = "EN"
        const val FR_CODE = "FR"
        val AVAILABLE_LOCALES = listOf(ES_CODE, EN_CODE, FR_CODE)
    }

    object RequestConstants {
        /**
         * COMMENT has the same text as UserConstants.COMMENT, so keys from the two objects collide
         * if both are put in one map or bundle.
         */
        const val COMMENT = "COMMENT"
        const val DELIVERY_DATE = "DELIVERY_DATE"
        const val REQUESTER = "REQUESTER"
    }

    /**
     * EAN_SEPARATOR is two QR separators in a row, so splitting EAN-joined text on QR_SEPARATOR
     * leaves empty pieces: "A##B".split("#") gives A, an empty string, and B.
     */
    const val EAN_SEPARATOR = "##"
    const val QR_SEPARATOR = "#"
    /**
     * When used as a FileProvider authority, it has to match the authority declared for the
     * provider in the manifest.
     */
    const val FILE_PROVIDER = "com.tortaro.barcelo.fileprovider"
    const val SERVER_TIMEZONE_ID = "UTC"

    /**
     * Content descriptions read by accessibility services.
     */
    object AccessibilityServiceConstants {
        const val registriesScreenAddRegistryButtonAccessibilityServiceDescription = "Add registry"
    }
}
