/*
 * Dagger qualifier marking the MaterialsRepository binding backed by the database DAO.
 */
package com.tortaro.barcelo.feature_base.di

import javax.inject.Qualifier

import kotlin.annotation.AnnotationRetention

@Qualifier
@Retention(AnnotationRetention.BINARY)
annotation class LocalMaterialsRepository
