package com.tortaro.barcelo.feature_registry.domain.model.inventory

/**
 * A [MissingWriterNameException].
 * Esta excepción se lanza cuando no se detecta el nombre del redactor en la firma de un inventario
 */
class MissingWriterNameException : InventoryRegistryException()
