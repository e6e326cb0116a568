/*
 * Sends the whole Email to the repository's addEmail, then drops the returned Long. It keeps only
 * the error code, in a Unit response.
 */
package com.tortaro.barcelo.feature_emails.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_emails.domain.model.Email
import com.tortaro.barcelo.feature_emails.domain.repository.EmailRepository
import javax.inject.Inject

class UpdateEmail @Inject constructor(
    private val emailRepository: EmailRepository
) {
    suspend operator fun invoke(email: Email) : CustomResponse<Unit>{
        val response = emailRepository.addEmail(email)
        return CustomResponse(Unit, response.errorCode)
    }
}
