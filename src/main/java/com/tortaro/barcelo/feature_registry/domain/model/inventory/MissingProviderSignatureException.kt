package com.tortaro.barcelo.feature_registry.domain.model.inventory

/**
 * A [MissingProviderSignatureException].
 * Esta excepción se lanza cuando no se detecta la firma del proveedor en un inventario
 */
class MissingProviderSignatureException : InventoryRegistryException()
