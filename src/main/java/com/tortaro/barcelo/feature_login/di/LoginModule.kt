/*
 * Hilt bindings for the login feature, installed in the singleton component. BasicAuthClient
 * builds the remote data source, LoginRepositoryImpl wraps it as the repository, and LoginUseCases
 * wraps the injected Login use case. None of these bindings is scoped, so each injection builds a
 * new instance.
 */
package com.tortaro.barcelo.feature_login.di

import com.tortaro.barcelo.feature_login.data.data_source.LoginRemoteDataSource
import com.tortaro.barcelo.feature_login.data.repository.LoginRepositoryImpl
import com.tortaro.barcelo.feature_login.domain.repository.LoginRepository
import com.tortaro.barcelo.feature_login.domain.use_cases.Login
import com.tortaro.barcelo.feature_login.domain.use_cases.LoginUseCases
import com.tortaro.barcelo.service.BasicAuthClient
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object LoginModule {

    /**
     * The reified T supplies the service interface's Class to create, so each data source needs
     * only its type argument.
     */
    private inline fun <reified T> createBasicAuthClient(): T {
        val client = BasicAuthClient<T>(true)
        return client.create(T::class.java)
    }

    @Provides
    fun provideLoginRepository(
        loginRemoteDataSource: LoginRemoteDataSource
    ): LoginRepository = LoginRepositoryImpl(loginRemoteDataSource)

    @Provides
    fun provideLoginUseCases(
        login: Login
    ): LoginUseCases = LoginUseCases(
        login = login
    )

    // Basic auth client
    @Provides
    fun provideLoginDataSource(): LoginRemoteDataSource {
     return createBasicAuthClient<LoginRemoteDataSource>()
    }


}
