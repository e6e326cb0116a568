/*
 * Wraps the DAO for callers and copes with a database that may be absent.
 */
package com.tortaro.barcelo.persistence.entryOrder

import android.app.Application

import com.tortaro.barcelo.persistence.BarceloDatabase

class EntryFilterConfigRepository(application: Application) {
  /**
   * Null when no database instance is returned, so inserts are then silently skipped.
   */
  private val entryFilterConfigDAO: EntryFilterConfigDAO? =
    BarceloDatabase
      .getInstance(application)
      ?.entryFilterConfigDAO()

  fun insertEntryFilterConfig(entryFilterConfig: EntryFilterConfig) {
    entryFilterConfigDAO?.insertEntryFilterConfig(entryFilterConfig)
  }

  fun getPurchaseOrderOrDateSelected(): EntryFilterConfig {
    // Falls back to a default config (id 1, empty strings) when there is no row or no DAO.
    return entryFilterConfigDAO?.getPurchaseOrderOrDateSelected() ?: EntryFilterConfig()
  }
}
