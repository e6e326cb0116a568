/*
 * Supplies the host activity's default ViewModel factory, looked up through the fragment each time
 * it is invoked.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider

class DeliveryFragmentActivityFactory(
    private val activityFragment: Fragment
) : () -> ViewModelProvider.Factory {
    override fun invoke(): ViewModelProvider.Factory =
        activityFragment.requireActivity().defaultViewModelProviderFactory
}
