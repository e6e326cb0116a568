package com.tortaro.barcelo.merchandise.entries.material.view.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter

import com.tortaro.barcelo.merchandise.entries.material.view.detail.DetailMaterialGestionFragment
import com.tortaro.barcelo.model.module.Albarane
import com.tortaro.barcelo.model.module.order.Order
import com.tortaro.barcelo.persistence.material.LineMaterial

import java.util.ArrayList

/***
 * [MaterialGestionAdapter] This class is a adapter for add the fragments of the materials
 * @param [listLineMaterial] array list for the material ordered
 * @param [orderSelected] object order that contains the order selected by the user
 * @param [delivery] object that contains a model Albarane
 * @property [listLineMaterial] array list for the material ordered
 * @property [orderSelected] object order that contains the order selected by the user
 * @property [delivery] object that contains a model Albarane
 * @property [isOrder] It allows to indicate that the user has selected an order
 *
 * @see [FragmentStateAdapter]
 * @see [LineMaterial]
 * @see [Order]
 * @see [Albarane]
 */
class MaterialGestionAdapter(
    fm: FragmentManager,
    lifecycle: Lifecycle,
    private var listLineMaterial: ArrayList<LineMaterial>,
    private var orderSelected: Order?,
    private var delivery: Albarane?,
    private val isOrder: Boolean
) : FragmentStateAdapter(fm, lifecycle) {

    /***
     * [getItemPosition] return a item position
     * @param [line] a material object
     * @return possible null; object that contains the position
     */
    fun getItemPosition(line: LineMaterial): Int? {
        // Linear scan. A match needs text, codeMaterial and lineMaterialId all equal, and
        // duplicates resolve to the lowest index.
        for (i in listLineMaterial.indices) {
            if (listLineMaterial[i].text == line.text && listLineMaterial[i].codeMaterial ==
                    line.codeMaterial
                && listLineMaterial[i].lineMaterialId == line.lineMaterialId
            ) {
                return i
            }
        }
        // Null, not -1, signals no match, so callers must check it before moving the pager.
        return null
    }


    /***
     * [getItemCount] counts the material list
     * @return Int; length of the list of [LineMaterial]
     */
    override fun getItemCount(): Int = listLineMaterial.size

    /***
     * [createFragment] allow to create a fragment by position
     * @param [position] allow to create a fragment by postion
     * @return [Fragment]; object that will be shown a material detail
     */
    override fun createFragment(position: Int): Fragment {
        // ViewPager2 asks only for positions from 0 until getItemCount, so this index stays in
        // range while the list is unchanged.
        val lineMaterial = listLineMaterial[position]
        // Every page gets the same order, delivery and isOrder flag; only the line differs.
        return DetailMaterialGestionFragment.newInstance(lineMaterial, orderSelected, delivery, isOrder)
    }

}
