/*
 * Room DAO behind the local email source: it reads and bulk-deletes email rows by
 * related_object_id, deletes one row by id, and inserts rows.
 */
package com.tortaro.barcelo.feature_emails.data.data_source

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import com.tortaro.barcelo.feature_emails.domain.model.Email

@Dao
interface EmailDAO : EmailLocalDataSource {
    @Query("SELECT * FROM email WHERE related_object_id = :relatedObjectId")
    override suspend fun getEmails(relatedObjectId: String?): List<Email>

    @Query("DELETE FROM email WHERE id = :email")
    override suspend fun deleteEmail(email: Int)

    @Query("DELETE FROM email WHERE related_object_id = :objectId")
    override suspend fun deleteObjectsEmails(objectId: String)

    /**
     * A conflicting insert is skipped, and Room then returns -1 instead of a new row ID.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    override suspend fun addEmail(email: Email): Long
}
