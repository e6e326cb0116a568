/*
 * Room entity for the email table. An id of 0 lets Room generate the key, and isChecked is not
 * stored, so rows loaded from the table come back with true.
 */
package com.tortaro.barcelo.feature_emails.domain.model

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.Ignore
import androidx.room.PrimaryKey

@Entity(tableName = "email")
data class Email (
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val email: String,
    @Ignore
    var isChecked: Boolean = true,
    @ColumnInfo(name = "related_object_id")
    val relatedObjectId: String? = null
)
