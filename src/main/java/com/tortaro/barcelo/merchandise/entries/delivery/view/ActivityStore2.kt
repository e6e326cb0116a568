/*
 * Resolves the host activity's view-model store on each call, and requireActivity throws if the
 * fragment is not attached.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStore

private class ActivityStore2(
    private val fragment: Fragment,
) : () -> ViewModelStore {
    override fun invoke(): ViewModelStore = fragment.requireActivity().viewModelStore
}
