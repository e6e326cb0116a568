/*
 * Bundles four email use cases into one value for callers.
 */
package com.tortaro.barcelo.feature_emails.domain.use_cases

data class EmailUseCases (
    val getEmails: GetEmails,
    val addEmail: AddEmail,
    val deleteEmail: DeleteEmail,
    val updateEmail : UpdateEmail

)
