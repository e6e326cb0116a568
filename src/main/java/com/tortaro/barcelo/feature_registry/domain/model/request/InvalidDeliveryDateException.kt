/*
 * Signals that a registry request carries an unacceptable delivery date.
 */
package com.tortaro.barcelo.feature_registry.domain.model.request

class InvalidDeliveryDateException : InvalidRequestRegistryException()
