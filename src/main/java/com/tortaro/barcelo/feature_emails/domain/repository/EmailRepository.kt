/*
 * Suspend contract for email storage, with each outcome wrapped in a CustomResponse. GetEmails
 * calls getEmails first with null, then with an object id.
 */
package com.tortaro.barcelo.feature_emails.domain.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_emails.domain.model.Email

interface EmailRepository {

    suspend fun getEmails(
        relatedObjectId: String?
    ) : CustomResponse<List<Email>>

    suspend fun addEmail(
        email: Email
    ) : CustomResponse<Long>

    suspend fun deleteEmail(
        email: Int
    ) : CustomResponse<Unit>

    suspend fun deleteObjectsEmails(
        objectId: String
    ) : CustomResponse<Unit>
}
