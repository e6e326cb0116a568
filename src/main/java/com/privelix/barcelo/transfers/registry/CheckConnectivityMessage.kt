/*
 * Checks network availability and, only when it is missing, reports through the two shared
 * holders: the message gets the no-connection text and the flag turns false, so callers must
 * preset both.
 */
package com.privelix.barcelo.transfers.registry

import android.app.Activity

import com.tortaro.barcelo.losses.R
import com.tortaro.barcelo.util.Util

import kotlin.jvm.internal.Ref

internal suspend fun checkConnectivityMessage(
    fragment: TransferRegistryFragment,
    message: Ref.ObjectRef<String>,
    correct: Ref.BooleanRef,
) {
    if (!Util.checkConnectivity()) {
        message.element = (fragment.requireContext() as Activity).getString(R.string.error_no_connection)
        correct.element = false
    }
}
