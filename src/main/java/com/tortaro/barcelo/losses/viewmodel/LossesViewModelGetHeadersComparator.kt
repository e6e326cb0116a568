package com.tortaro.barcelo.losses.viewmodel

import com.tortaro.barcelo.persistence.lossMaterial.LossMaterial
import java.util.Comparator
import kotlin.comparisons.compareValues

/**
 * Sorting by codeGrp keeps materials of the same group next to each other.
 */
class LossesViewModelGetHeadersComparator : Comparator<LossMaterial> {
    //Se ordenan los datos por el código de grupo
    override fun compare(item1: LossMaterial, item2: LossMaterial): Int = compareValues(item1.codeGrp, item2.codeGrp)
}
