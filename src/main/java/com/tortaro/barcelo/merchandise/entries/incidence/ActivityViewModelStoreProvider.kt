/*
 * Returns the host activity's view-model store, so view models kept there live with the activity,
 * not the fragment.
 */
package com.tortaro.barcelo.merchandise.entries.incidence

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

class ActivityViewModelStoreProvider(private val fragment: Fragment) : (() -> ViewModelStore) {
    override fun invoke(): ViewModelStore =
        fragment.requireActivity().viewModelStore
}
