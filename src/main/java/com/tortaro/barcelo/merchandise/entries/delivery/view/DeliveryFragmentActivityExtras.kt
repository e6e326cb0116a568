/*
 * Supplies ViewModel creation extras, using the given producer's result when one is set and
 * otherwise the host activity's default extras.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class DeliveryFragmentActivityExtras(
    private val extrasProducer: (() -> CreationExtras)?,
    private val activityFragment: Fragment
) : () -> CreationExtras {
    override fun invoke(): CreationExtras =
        extrasProducer?.invoke() ?: activityFragment.requireActivity().defaultViewModelCreationExtras
}
