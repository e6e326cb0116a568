package com.tortaro.barcelo.feature_registry.domain.model.inventory

/**
 * A [MissingCounterSignatureException].
 * Esta excepción se lanza cuando no se detecta la firma del contador en un inventario
 */
class MissingCounterSignatureException : InventoryRegistryException()
