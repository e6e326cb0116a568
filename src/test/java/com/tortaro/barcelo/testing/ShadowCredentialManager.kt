package com.tortaro.barcelo.testing

import android.content.Context
import android.credentials.CreateCredentialException
import android.credentials.CreateCredentialRequest
import android.credentials.CreateCredentialResponse
import android.credentials.Credential
import android.credentials.CredentialManager
import android.credentials.GetCredentialException
import android.credentials.GetCredentialRequest
import android.credentials.GetCredentialResponse
import android.os.Bundle
import android.os.CancellationSignal
import android.os.OutcomeReceiver
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import java.util.concurrent.Executor

/**
 * Stand-in for the device's credential provider, a sign-in part that Robolectric lacks (its
 * CredentialManager service never answers): it keeps the last saved credential in memory for the
 * running application (each test has its own) and hands it back to getCredential; with none saved
 * it answers as a device with no saved credential does. Registered for every test in
 * robolectric.properties.
 */
@Implements(CredentialManager::class, minSdk = 34)
class ShadowCredentialManager {
    companion object {
        private var saved: Pair<Context, Credential>? = null
    }

    @Implementation
    fun createCredential(context: Context, request: CreateCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
                         callback: OutcomeReceiver<CreateCredentialResponse, CreateCredentialException>) {
        saved = context.applicationContext to Credential(request.type, request.credentialData)
        executor.execute { callback.onResult(CreateCredentialResponse(Bundle())) }
    }

    @Implementation
    fun getCredential(context: Context, request: GetCredentialRequest, cancellationSignal: CancellationSignal?, executor: Executor,
                      callback: OutcomeReceiver<GetCredentialResponse, GetCredentialException>) {
        val credential = saved?.takeIf { it.first === context.applicationContext }?.second
        executor.execute {
            if (credential != null) callback.onResult(GetCredentialResponse(credential))
            else callback.onError(GetCredentialException(GetCredentialException.TYPE_NO_CREDENTIAL, "No saved credential"))
        }
    }
}
