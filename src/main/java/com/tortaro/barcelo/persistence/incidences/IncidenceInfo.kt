package com.tortaro.barcelo.persistence.incidences

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An incidenceId of 0 means unsaved. Room assigns a fresh id on insert.
 */
@Entity(tableName = "Incidence")
data class IncidenceInfo(
    @PrimaryKey(autoGenerate = true) var incidenceId: Int = 0,
    val orderParentId: String,
    val description: String,
    val type: String,
    val level: String,
    val comment: String,
    val positionMaterial: String
)
