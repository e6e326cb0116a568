/*
 * Mutable build metadata holder; only VERSION_DEV and DEBUG start non-empty.
 */
package com.tortaro.barcelo.config

object BuildConfigApp {
    var VERSION_DEV = "2.2.0"
    var DEBUG = "true".toBoolean()
    var APPLICATION_ID = ""
    var BUILD_TYPE = ""
    var FLAVOR = ""
    var VERSION_CODE = 0
    var VERSION_NAME = ""
}
