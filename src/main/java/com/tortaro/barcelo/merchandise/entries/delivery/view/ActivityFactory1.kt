/*
 * Returns the host activity's default view-model factory, looked up on each call, so the fragment
 * must be attached then.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

private class ActivityFactory1(
    private val fragment: Fragment,
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory = fragment.requireActivity().defaultViewModelProviderFactory
}
