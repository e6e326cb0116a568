/*
 * Forwards the object id to the repository's deleteObjectsEmails, with no checks, and returns its
 * CustomResponse unchanged.
 */
package com.tortaro.barcelo.feature_emails.domain.use_cases

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_emails.domain.repository.EmailRepository
import javax.inject.Inject

class DeleteObjectEmails @Inject constructor(
    private val emailRepository: EmailRepository
) {
    suspend operator fun invoke(objectId: String) : CustomResponse<Unit>{
        return emailRepository.deleteObjectsEmails(objectId)
    }
}
