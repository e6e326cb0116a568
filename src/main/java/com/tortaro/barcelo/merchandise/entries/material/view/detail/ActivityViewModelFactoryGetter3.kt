/*
 * Returns the host activity's default ViewModel factory, looked up on each invocation rather than
 * at construction.
 */
package com.tortaro.barcelo.merchandise.entries.material.view.detail

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class ActivityViewModelFactoryGetter3(
    private val fragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory {
        // Throws if detached.
        return fragment.requireActivity().defaultViewModelProviderFactory
    }
}
