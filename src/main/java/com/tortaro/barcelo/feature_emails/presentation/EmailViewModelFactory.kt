/*
 * Assisted factory that lets Hilt build EmailViewModel with a runtime objectId that may be null.
 */
package com.tortaro.barcelo.feature_emails.presentation

import dagger.assisted.AssistedFactory

@AssistedFactory
interface EmailViewModelFactory {
    fun create(objectId: String?): EmailViewModel
}
