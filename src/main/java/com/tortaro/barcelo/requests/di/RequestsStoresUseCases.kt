package com.tortaro.barcelo.requests.di

import javax.inject.Qualifier
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * Qualificador para los casos de uso de tiendas de solicitudes.
 */
@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class RequestsStoresUseCases
