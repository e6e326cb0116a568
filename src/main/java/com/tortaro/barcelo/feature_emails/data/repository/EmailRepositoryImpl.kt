/*
 * Repository that passes each email operation to the local data source and wraps the result in a
 * CustomResponse. It adds no checks or changes, so the returned list or row ID passes through
 * unchanged. Every response carries 0 as its second argument.
 */
package com.tortaro.barcelo.feature_emails.data.repository

import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_emails.data.data_source.EmailLocalDataSource
import com.tortaro.barcelo.feature_emails.domain.model.Email
import com.tortaro.barcelo.feature_emails.domain.repository.EmailRepository

class EmailRepositoryImpl(
    private val emailLocalDataSource: EmailLocalDataSource
) : EmailRepository {
    override suspend fun getEmails(relatedObjectId: String?): CustomResponse<List<Email>> {
        val emails =emailLocalDataSource.getEmails(relatedObjectId)
        return CustomResponse(emails, 0)
    }

    override suspend fun deleteEmail(email: Int): CustomResponse<Unit> {
        emailLocalDataSource.deleteEmail(email)
        return CustomResponse(Unit, 0)
    }

    override suspend fun deleteObjectsEmails(objectId: String): CustomResponse<Unit> {
        emailLocalDataSource.deleteObjectsEmails(objectId)
        return CustomResponse(Unit, 0)
    }

    override suspend fun addEmail(email: Email): CustomResponse<Long> {
        // A source that ignores conflicts, such as the Room DAO, can return -1 here, and it is
        // passed on as is.
        val emailId = emailLocalDataSource.addEmail(email)
        return CustomResponse(emailId, 0)
    }
}
