/*
 * Builds a service of the reified type T through a BasicAuthClient.
 */
package com.tortaro.barcelo.feature_base.di

import com.tortaro.barcelo.service.BasicAuthClient

inline fun <reified T> createBasicAuthClient(): T {
    return BasicAuthClient<T>(true).create(T::class.java)
}
