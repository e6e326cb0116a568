/*
 * Registers bindings shared across the app in Hilt's singleton component: every unqualified
 * CoroutineDispatcher injection receives Dispatchers.IO, and one BarceloDatabase is built and
 * shared by every DAO provider that asks for it.
 */
package com.tortaro.barcelo.feature_base.di

import android.content.Context

import com.tortaro.barcelo.persistence.BarceloDatabase

import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import dagger.hilt.android.qualifiers.ApplicationContext

import javax.inject.Singleton

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers

@Module
@InstallIn(SingletonComponent::class)
object CommonsModule {

    @Provides
    fun provideDispatcher(): CoroutineDispatcher = Dispatchers.IO

    @Provides
    @Singleton
    fun provideDatabase(@ApplicationContext context: Context): BarceloDatabase {
        // The !! turns a null from getInstance into a NullPointerException at first injection;
        // @Singleton keeps this to one call per component.
        return BarceloDatabase.getInstance(context)!!
    }
}
