/*
 * Room entity for one loss being recorded for a store, stock id and center, and looked up by those
 * three keys; a non-empty creationDate marks the row as pending for the DAO.
 */
package com.tortaro.barcelo.persistence.loss

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = LossInCurse.TABLE_NAME)
data class LossInCurse(
    var codeStore: String,
    var stockCode: String,
    var stockId: Int,
    var codeCenter: String,
    var receptor: String = "",
    var lossDate: String = "",
    var comment: String = "",
    var signature: String?,
    var creationDate: String = "",
) {
    /**
     * Declared in the class body, so the data-class equals and copy ignore it; leaving it at 0
     * lets Room generate it on insert.
     */
    @PrimaryKey(autoGenerate = true)
    var lossInCurseId = 0

    companion object {
        const val TABLE_NAME = "LossInCurse"
    }
}
