package com.tortaro.barcelo.commons

/**
 * Thrown when a call needs the network and the device has no connection.
 */
class NoInternetConnectionException : Exception()
