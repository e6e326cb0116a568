/*
 * Lazily yields the host activity's ViewModelStore, so view models obtained through it are shared
 * at activity scope.
 */
package com.privelix.barcelo.transfers.registry

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : Function0<ViewModelStore> {
    override operator fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
