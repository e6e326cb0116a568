/*
 * Signals an invalid configuration, passing its message on to Exception.
 */
package com.tortaro.barcelo.feature_configuration.domain.model

class InvalidConfigurationException(message: String): Exception(message)
