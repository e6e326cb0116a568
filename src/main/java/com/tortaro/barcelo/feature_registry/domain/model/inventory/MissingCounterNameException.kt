/*
 * Inventory registry failure subtype with no message or fields of its own.
 */
package com.tortaro.barcelo.feature_registry.domain.model.inventory

class MissingCounterNameException : InventoryRegistryException()
