/*
 * Passes the Int argument straight to the repository's deleteEmail, with no checks, and returns
 * its CustomResponse unchanged.
 */
package com.tortaro.barcelo.feature_emails.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_emails.domain.repository.EmailRepository
import javax.inject.Inject

class DeleteEmail @Inject constructor(
    private val emailRepository: EmailRepository
) {
    suspend operator fun invoke(email: Int) : CustomResponse<Unit>{
        return emailRepository.deleteEmail(email)
    }
}
