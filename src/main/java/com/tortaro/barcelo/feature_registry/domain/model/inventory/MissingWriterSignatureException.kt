package com.tortaro.barcelo.feature_registry.domain.model.inventory

/**
 * A [MissingWriterSignatureException].
 * Esta excepción se lanza cuando no se detecta la firma del redactor en un inventario
 */
class MissingWriterSignatureException : InventoryRegistryException()
