/*
 * Serves a fixed list of ready-made fragments to a ViewPager2, with one page for each list entry.
 */
package com.tortaro.barcelo.losses.warehouse.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

class WarehouseLossesStateAdapter(
    private var fragmentList: ArrayList<Fragment>,
    fragmentManager: FragmentManager,
    lifecycle: Lifecycle
) : FragmentStateAdapter(fragmentManager, lifecycle) {


    override fun getItemCount(): Int = fragmentList.size

    /**
     * Returns the stored instance rather than building a new one, so position must fall within 0
     * until the list size.
     */
    override fun createFragment(position: Int): Fragment = fragmentList[position]


}
