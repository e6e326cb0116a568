package com.tortaro.barcelo.feature_registry.domain.model.inventory

/**
 * A [NullCurrentInventoryRegistry].
 * Esta excepción se lanza cuando no existe el registro correspondiente al inventario actual
 */
class NullCurrentInventoryRegistry : InventoryRegistryException()
