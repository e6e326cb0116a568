/*
 * Asset file names of the per-locale release-notes JSON that AboutBStoresUtil reads.
 */
package com.tortaro.barcelo.about.feature_about

object ConstAbout {

    object ReleaseNotes {
        const val ES_RELEASE = "releaseNotes_ES.json"
        const val FR_RELEASE = "releaseNotes_FR.json"
        const val US_RELEASE = "releaseNotes_US.json"
    }

}
