/*
 * Adds headers to every outgoing request. In bearer mode it attaches the access token. On a 401 or
 * 403 it asks for a new token, blocks the calling thread on a semaphore until the refresh callback
 * answers, then resends the request once. Timeouts rerun the whole interception up to
 * MAX_TIMEOUT_RETRIES times. An unknown host or any other exception becomes a made-up response
 * with code 999 and a message chosen by UserProperties.locale. Without bearer mode it adds
 * platform and version headers and passes the request on.
 */
package com.tortaro.barcelo.service

import android.os.Bundle
import android.widget.Toast

import com.tortaro.barcelo.base.ProcessNewTokenDataManager
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.util.ConstMerchandise
import com.tortaro.barcelo.util.CrashlyticsUtils
import com.tortaro.barcelo.util.Util

import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.Locale
import java.util.concurrent.Semaphore

import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody

import retrofit2.Call
import retrofit2.Callback

import timber.log.Timber

/**
 * OKHTTP Interceptor class for all API calls, it recovers the token to make the call and
 * authorize the service call.
 */
class OAuthInterceptor(
    private val accessToken: String,
    private val authorizationWithBearer: Boolean
) : Interceptor {

    /**
     * One instance serves every call through this interceptor. Its call must invoke exactly one
     * method of the given Callback, or semaphore.acquire below blocks this thread forever.
     */
    private var dataManagerGetNewToken: ProcessNewTokenDataManager = ProcessNewTokenDataManager()
    /**
     * The public entry starts with no timeouts counted.
     */
    override fun intercept(chain: Interceptor.Chain): Response = intercept(chain, 0)

    /**
     * timeouts counts the times this call has already timed out and been rerun.
     */
    private fun intercept(chain: Interceptor.Chain, timeouts: Int): Response {

        // This is the chain's original request; every timeout retry starts again from it.
        var request = chain.request()

        CrashlyticsUtils.logWsCall(request.url)

        if (authorizationWithBearer) {

            // header() replaces any existing User-Agent and Authorization, while addHeader appends
            // Content-Type, so a request that already carries one ends up with two. accessToken is
            // the value captured when the interceptor was built, not the current
            // UserProperties.tokenSession.
            request = request.newBuilder()
                .header("User-Agent", "okhttp-bstores/4.10.0")
                .addHeader("Content-Type", "application/json")
                .header("Authorization", "Bearer $accessToken")
                .build()

            // One semaphore per request, so each thread is woken only by its own refresh callback.
            // It starts with no permits, so acquire() blocks until that callback releases one.
            val semaphore = Semaphore(0)
            return try {
                val response: Response = chain.proceed(request)

                // Every status other than 401 and 403, including other errors, is returned
                // untouched.
                when (response.code) {
                    401, 403 -> {
                        // The refused response is closed, or OkHttp refuses the retry below.
                        response.close()
                        dataManagerGetNewToken.call(object : Callback<String> {
                            override fun onFailure(call: Call<String>, t: Throwable) {
                                // Released first, so the waiting thread resumes while the event is
                                // logged. request is left unchanged, so the resend still carries
                                // the old token.
                                semaphore.release()
                                CrashlyticsUtils.logEvent(
                                    Util.context,
                                    Bundle().apply {
                                        putString("item_id", UserProperties.user)
                                        putString("item_name", "Error message: ${t.message}")
                                    },
                                    "SESSION_EXPIRED_EVENT"
                                )

                                try {
                                    // If no callback is set, !! throws, and the toast below is
                                    // shown instead.
                                    Util.sessionExpiredCallback!!.onSessionExpired()
                                } catch (e: Exception) {
                                    Toast.makeText(Util.context, Util.context.getString(
                                        R.string.error_session_expired), Toast.LENGTH_LONG).show()
                                }
                                return
                            }

                            override fun onResponse(call: Call<String>, response: retrofit2.Response<String>) {
                                // onResponse runs for any HTTP status, so even a refused refresh
                                // leads to a resend with whatever tokenSession holds. The request
                                // is rebuilt from the chain's original, so the old bearer header
                                // set above is not carried over.
                                request = chain.request()
                                    .newBuilder()
                                    .header(
                                        "User-Agent",
                                        "okhttp-bstores/4.10.0"
                                    )
                                    .addHeader(
                                        "Content-Type",
                                        "application/json"
                                    )
                                    .addHeader(
                                        "Authorization",
                                        "Bearer " + UserProperties.tokenSession
                                    )
                                    .build()
                                Timber.v("re called with new refresh token obtained")
                                // Released only after request is reassigned; the release and the
                                // acquire below make the waiting thread see the new request.
                                semaphore.release()
                                return
                            }
                        })
                    }
                    else -> return response
                }

                // Wait until the token refresh callback has finished
                semaphore.acquire()
                // The resend's response is returned as it is, even if it is another 401 or 403; no
                // second refresh is tried.
                chain.proceed(request)
            } catch (e: SocketTimeoutException) {
                CrashlyticsUtils.log("SocketTimeoutException: "+request.url)
                // Each timeout reruns the whole interception from the chain's original request, up
                // to MAX_TIMEOUT_RETRIES times; then the call fails with the timeout.
                if (timeouts < MAX_TIMEOUT_RETRIES) intercept(chain, timeouts + 1) else throw e

            } catch (e: UnknownHostException) {
                // This is checked before the general Exception catch, which would otherwise take
                // it.
                CrashlyticsUtils.log("UnknownHostException: ${request.url}")
                // The body wraps the exception message in braces, so a message "x" gives "{x}" and
                // a null message gives "{null}". The message is Spanish when the locale is "es" in
                // any case, and English otherwise.
                Response.Builder().request(request)
                    .protocol(Protocol.HTTP_1_1).code(999)
                    .message(
                        when (UserProperties.locale.uppercase(Locale.ROOT)) {
                            "ES" -> "No hay conexión a internet"
                            else -> "No internet connection"
                        }
                    )
                    .body("{${e.message}}".toResponseBody(null)).build()

            } catch (e: Exception) {
                // This also catches an InterruptedException from semaphore.acquire and any other
                // IOException from proceed.
                CrashlyticsUtils.log("Exception ${e.javaClass}: ${request.url}")
                Response.Builder().request(request)
                    .protocol(Protocol.HTTP_1_1).code(999)
                    .message(
                        when (UserProperties.locale.uppercase(Locale.ROOT)) {
                            "ES" -> "Error de conexión"
                            else -> "Connection error"
                        }
                    )
                    .body("{${e.message}}".toResponseBody(null)).build()

            }

        } else {

            // No try here, so in this mode timeouts are not retried and exceptions reach the
            // caller unchanged.
            request = request
                .newBuilder()
                .header("User-Agent", "okhttp-bstores/4.10.0")
                .addHeader("Content-Type", "application/json")
                .addHeader("platform", "Android")
                .addHeader("soVersion", ConstMerchandise.Header.SO_VERSION_VALUE)
                .addHeader("appCompilationNumber", ConstMerchandise.Header.COMPILATION_NUMBER_VALUE)
                .addHeader("appVersion", ConstMerchandise.Header.APP_VERSION_VALUE)
                .build()

            return chain.proceed(request)
        }
    }

    companion object {
        /**
         * With 2 there are at most three attempts: timeouts 0 and 1 rerun the interception, and at
         * 2 the timeout is thrown.
         */
        private const val MAX_TIMEOUT_RETRIES = 2
    }
}
