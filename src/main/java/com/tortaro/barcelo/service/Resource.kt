/*
 * Describes the state of an API call: Success always carries data, Loading carries optional data,
 * and Error carries an optional message and optional data.
 */
package com.tortaro.barcelo.service

/**
 * Class to handle Service api call
 */
sealed class Resource<out T>(val data: T? = null, val message: String? = null) {
    class Success<out T>(data: T) : Resource<T>(data, null)
    class Loading<out T>(data: T? = null) : Resource<T>(data, null)
    class Error<out T>(message: String? = null, data: T? = null) : Resource<T>(data, message)
}
