/*
 * Pages through a list of Linea values, one DetailPositionFragment per entry, with only the
 * visible page resumed. getItemPosition maps a line back to its page index so the pager can open
 * on it.
 */
package com.tortaro.barcelo.merchandise.entries.historical.view.detail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentStatePagerAdapter

import com.tortaro.barcelo.persistence.historical.Linea

import java.util.ArrayList

class DetailPositionAdapter(
    fm: FragmentManager,
    private var lineList: ArrayList<Linea>
) : FragmentStatePagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int {
        return lineList.size
    }

    override fun getItem(position: Int): Fragment {
        return DetailPositionFragment.newInstance(lineList[position])
    }

    /**
     * Linear scan using equals; a line not in the list yields 0, so the pager opens on the first
     * page.
     */
    fun getItemPosition(line: Linea): Int {
        for (i in 0 until lineList.size) {
            if (lineList[i] == line) {
                return i
            }
        }
        return 0
    }

}
