/*
 * Shared open base type, so callers can catch every invalid registry request failure.
 */
package com.tortaro.barcelo.feature_registry.domain.model.request

open class InvalidRequestRegistryException : Exception()
