/*
 * Qualifier for the registry repository combining the request registry DAO and remote service.
 */
package com.tortaro.barcelo.requests.di

import javax.inject.Qualifier

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RequestRegistryRepository
