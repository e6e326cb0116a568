/*
 * Shows release notes after an app update. checkShowUpdatedVersionDialog reads the last stored
 * version on the IO dispatcher and compares it with the build's version through
 * Util.checkRawVersionUpdated. When that check returns false, it builds a text of the version name
 * plus dash bullets from the locale's JSON asset and hands it to the callback on the main
 * dispatcher. It then stores the current version.
 */
package com.tortaro.barcelo.about.feature_about

import android.app.Activity
import android.content.Context

import com.google.gson.Gson
import com.tortaro.barcelo.about.feature_about.domain.model.ReleaseNotes
import com.tortaro.barcelo.about.feature_about.domain.model.Version
import com.tortaro.barcelo.config.BuildConfigApp
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.persistence.BarceloDatabase
import com.tortaro.barcelo.persistence.about.AboutBStoresVersion
import com.tortaro.barcelo.util.Util

import kotlin.collections.emptyList

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object AboutBStoresUtil {

    fun checkShowUpdatedVersionDialog(activity: Activity, callbackDialog: (String) -> Unit ) {
        val aboutBStoresDAO = BarceloDatabase.getInstance(activity)?.aboutBStoresDAO()
        CoroutineScope(Dispatchers.IO).launch {
            // With no stored row, v1.0.0 is the last version, so a first run is compared against
            // it.
            var aboutBStoresVersion = AboutBStoresVersion(lastVersion = "v1.0.0")
            aboutBStoresDAO?.getAboutBStoresVersionData()?.let {
                aboutBStoresVersion = it
            }

            val versionName = BuildConfigApp.VERSION_NAME
            if (!Util.checkRawVersionUpdated(versionName, aboutBStoresVersion.lastVersion)) {
                val versionCode = getLatestVersionChanges(activity)
                var dialogInfo = "${versionCode.versionName}\n"
                var bullets = ""
                // Example: changes [A, B] give "-A\n-B"; the last bullet gets no newline so the
                // text does not end with an empty line.
                versionCode.changes.forEachIndexed { i, change ->
                    bullets += if (i < versionCode.changes.size - 1) {
                        "-$change\n"
                    } else {
                        "-$change"
                    }
                }
                dialogInfo += bullets
                // The callback runs on Util.getMainDispatcher(). The insert below does not wait for it.
                launch (Util.getMainDispatcher()){
                    callbackDialog(dialogInfo)
                }
            }
            // This runs whether or not the dialog was shown, so the next launch compares against
            // this version.
            aboutBStoresDAO?.insertAboutBStoresVersion(AboutBStoresVersion(lastVersion = versionName))
        }
    }

    /**
     * Reads the release notes from the assets and returns the latest version with its changes.
     * If they can't be read, returns the current app version with no changes.
     */
    private fun getLatestVersionChanges(context: Context): Version {
        var bullets = emptyList<String>()
        var versionName = BuildConfigApp.VERSION_NAME
        try {
            // A null parse result is turned into an exception so that it takes the same fallback
            // path as a missing asset or bad JSON.
            getReleaseNotes(context)?.let {
                versionName = it.versionName
                bullets = it.changes
            } ?: throw Exception()
        } catch (e: Exception) {
           versionName = BuildConfigApp.VERSION_NAME
           bullets = emptyList()
        }
        return Version(versionName, bullets)
    }

    fun getReleaseNotes(context: Context) : ReleaseNotes? {
        // EN and FR have their own files; any other locale value falls back to the ES file.
        val filename = if (UserProperties.locale == "EN") {
            ConstAbout.ReleaseNotes.US_RELEASE
        } else if (UserProperties.locale == "FR") {
            ConstAbout.ReleaseNotes.FR_RELEASE
        } else {
            ConstAbout.ReleaseNotes.ES_RELEASE
        }
        val bufferReader = context.assets.open(filename).bufferedReader()
        val json: String = bufferReader.use {
            it.readText()
        }
        return Gson().fromJson(json, ReleaseNotes::class.java)
    }
}
