/*
 * Qualifier annotation that tells apart injected bindings sharing one type.
 */
package com.tortaro.barcelo.feature_base.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RemoteInventoryRegistryRepository
