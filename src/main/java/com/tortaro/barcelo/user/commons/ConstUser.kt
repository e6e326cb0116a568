/*
 * Holds the string tags that identify the new-user-request and user-info screens.
 */
package com.tortaro.barcelo.user.commons

object ConstUser {

    object ScreenTags {
        const val TAG_NEW_USER_REQUEST = "USER_REQUEST"
        const val TAG_USER_INFO = "USER_INFO"
    }
}
