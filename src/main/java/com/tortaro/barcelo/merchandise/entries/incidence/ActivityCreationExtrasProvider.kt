/*
 * Supplies view-model creation extras for a fragment, using the caller's producer when one is
 * given and otherwise the host activity's default extras.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityCreationExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment
) : (() -> CreationExtras) {
    override fun invoke(): CreationExtras {
        return extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras
    }
}
