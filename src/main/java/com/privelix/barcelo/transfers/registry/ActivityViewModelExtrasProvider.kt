/*
 * Lazily yields the ViewModel creation extras a fragment uses when sharing its activity's view
 * models.
 */
package com.privelix.barcelo.transfers.registry

import androidx.fragment.app.Fragment
import androidx.lifecycle.viewmodel.CreationExtras

class ActivityViewModelExtrasProvider(
    private val extrasProducer: (() -> CreationExtras)?, private val fragment: Fragment
    ) : Function0<CreationExtras> {
    /**
     * A null producer falls back to the activity's default extras.
     */
    override operator fun invoke(): CreationExtras =
        (extrasProducer?.invoke()
            ?: fragment.requireActivity().defaultViewModelCreationExtras)
}
