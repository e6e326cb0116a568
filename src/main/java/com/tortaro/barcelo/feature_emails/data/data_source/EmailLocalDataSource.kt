/*
 * Storage contract for emails, so the repository can read, insert and delete them without
 * depending on Room.
 */
package com.tortaro.barcelo.feature_emails.data.data_source

import com.tortaro.barcelo.feature_emails.domain.model.Email

interface EmailLocalDataSource {
    suspend fun getEmails(relatedObjectId: String?): List<Email>
    suspend fun deleteEmail(email: Int)
    suspend fun addEmail(email: Email): Long
    suspend fun deleteObjectsEmails(objectId: String)
}
