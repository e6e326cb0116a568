/*
 * Supplies view-model creation extras, preferring the caller's producer over the host activity's
 * defaults.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

private class ActivityExtras2(
    private val extrasProducer: (() -> CreationExtras)?,
    private val fragment: Fragment,
) : () -> CreationExtras {
    /**
     * The fallback runs only when the producer is null, and requireActivity throws if the fragment
     * is detached.
     */
    override fun invoke(): CreationExtras = extrasProducer?.invoke() ?: fragment.requireActivity().defaultViewModelCreationExtras
}
