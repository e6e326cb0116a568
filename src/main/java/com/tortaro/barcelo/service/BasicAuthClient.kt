package com.tortaro.barcelo.service

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.tortaro.barcelo.config.UserProperties

import java.util.concurrent.TimeUnit

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * The token is read from UserProperties.tokenSession once, here, so a client built before a token
 * refresh keeps sending the token it was built with.
 */
class BasicAuthClient<T>(private val authorizationWithBearer: Boolean) {

    private val logger: HttpLoggingInterceptor = HttpLoggingInterceptor()
    private val client: OkHttpClient
    private val gson: Gson
    private val retrofit: Retrofit

    init {
        logger.level = HttpLoggingInterceptor.Level.BODY
        // Keep the bearer token out of the HTTP logs
        logger.redactHeader("Authorization")

        var builder: OkHttpClient.Builder = OkHttpClient.Builder()
        // Added before the logger, so the logged request already carries the headers this
        // interceptor sets. The logger redacts Authorization.
        builder.addInterceptor(OAuthInterceptor(UserProperties.tokenSession, authorizationWithBearer))
        builder.addInterceptor(logger)

        builder = builder.readTimeout(30, TimeUnit.SECONDS).connectTimeout(30, TimeUnit.SECONDS)

        this.client = builder.build()

        // Lenient parsing accepts JSON that strict Gson would reject.
        this.gson = GsonBuilder().setLenient().create()

        this.retrofit = Retrofit.Builder()
            // The server address can be set with the system property barcelo.base_url.
            .baseUrl(System.getProperty("barcelo.base_url") ?: "https://inventory.example/mw/")
            .client(client)
            // Callbacks on the main thread, as Retrofit does by itself only where it detects Dalvik
            // (the callers set LiveData values in them).
            .callbackExecutor { android.os.Handler(android.os.Looper.getMainLooper()).post(it) }
            .addConverterFactory(GsonConverterFactory.create(gson))
            .build()
    }

    fun create(service: Class<T>): T{
        return retrofit.create(service)
    }

    fun getGson(): Gson {
        return gson
    }
}
