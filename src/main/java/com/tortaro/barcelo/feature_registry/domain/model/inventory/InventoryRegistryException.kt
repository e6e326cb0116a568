/*
 * Base type for inventory registry failures, so subclasses can be caught together.
 */
package com.tortaro.barcelo.feature_registry.domain.model.inventory

open class InventoryRegistryException : Exception()
