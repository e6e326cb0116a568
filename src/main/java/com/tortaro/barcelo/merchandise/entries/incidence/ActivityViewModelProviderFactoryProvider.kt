/*
 * Returns the host activity's default view-model factory when invoked; calling it before the
 * fragment is attached makes requireActivity throw.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelProviderFactoryProvider(private val fragment: Fragment) : (() -> ViewModelProvider.Factory) {
    override fun invoke(): ViewModelProvider.Factory =
        fragment.requireActivity().defaultViewModelProviderFactory
}
