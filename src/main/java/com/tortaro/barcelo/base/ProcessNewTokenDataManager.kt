package com.tortaro.barcelo.base

import android.os.Handler
import android.os.Looper

import com.google.gson.annotations.SerializedName
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.service.BasicAuthClient

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Gets a new access token with UserProperties.refreshToken (POST users/refresh) and stores the
 * new tokens in UserProperties. The request runs on the calling thread (the OkHttp thread of the
 * request that got 401/403); the result is handed to the callback on the main thread: onResponse
 * with the new access token, onFailure when the server refuses the refresh token or cannot be
 * reached.
 */
class ProcessNewTokenDataManager {

    fun call(callback: Callback<String>) {
        // Built without the bearer branch, so a refused refresh does not start another refresh.
        val refreshCall = BasicAuthClient<RefreshTokenDataSource>(false)
            .create(RefreshTokenDataSource::class.java)
            .refresh(RefreshTokenRequest(UserProperties.refreshToken))
        // The callback only passes the call on; its type parameter is not read.
        @Suppress("UNCHECKED_CAST")
        val stringCall = refreshCall as Call<String>
        // The result is delivered on the main thread (as Retrofit does on Android), where the
        // session-expired dialog can be shown; the waiting request thread is released from there.
        val mainHandler = Handler(Looper.getMainLooper())
        try {
            val response = refreshCall.execute()
            val body = response.body()
            val accessToken = body?.accessToken
            if (response.isSuccessful && body?.code == 0 && !accessToken.isNullOrEmpty()) {
                UserProperties.tokenSession = accessToken
                body.refreshToken?.let { UserProperties.refreshToken = it }
                mainHandler.post { callback.onResponse(stringCall, Response.success(accessToken)) }
            } else {
                val refused = IllegalStateException("Token refresh refused (HTTP ${response.code()})")
                mainHandler.post { callback.onFailure(stringCall, refused) }
            }
        } catch (e: Exception) {
            mainHandler.post { callback.onFailure(stringCall, e) }
        }
    }

    interface RefreshTokenDataSource {
        @POST("users/refresh")
        fun refresh(@Body body: RefreshTokenRequest): Call<RefreshTokenResponse>
    }

    data class RefreshTokenRequest(
        @SerializedName("refresh_token") val refreshToken: String
    )

    class RefreshTokenResponse {
        @SerializedName("code")
        val code: Int = -1
        @SerializedName("access_token")
        val accessToken: String? = null
        @SerializedName("refresh_token")
        val refreshToken: String? = null
    }
}
