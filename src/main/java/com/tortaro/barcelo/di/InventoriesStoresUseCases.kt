/*
 * Dagger qualifier selecting the inventories WarehousesUseCases binding; kept in bytecode only.
 */
package com.tortaro.barcelo.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class InventoriesStoresUseCases
