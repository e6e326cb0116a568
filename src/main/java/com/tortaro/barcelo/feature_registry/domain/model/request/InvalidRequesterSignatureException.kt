/*
 * Signals that the requester's signature on a registry request is unacceptable.
 */
package com.tortaro.barcelo.feature_registry.domain.model.request

class InvalidRequesterSignatureException : InvalidRequestRegistryException()
