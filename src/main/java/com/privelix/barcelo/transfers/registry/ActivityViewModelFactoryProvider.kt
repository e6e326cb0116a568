/*
 * Lazily yields the host activity's default ViewModel factory for a fragment, and requireActivity
 * throws if the fragment is detached.
 */
package com.privelix.barcelo.transfers.registry

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryProvider(private val fragment: Fragment) :
    Function0<ViewModelProvider.Factory> {
    override operator fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
