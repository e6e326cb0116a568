package com.tortaro.barcelo.feature_registry.domain.model.inventory

/**
 * A [MissingProviderNameException].
 * Esta excepción se lanza cuando no se detecta el nombre del proveedor en la firma de un inventario
 */
class MissingProviderNameException : InventoryRegistryException()
