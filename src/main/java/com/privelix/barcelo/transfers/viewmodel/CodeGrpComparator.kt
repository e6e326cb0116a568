/*
 * Orders transfer materials by their codeGrp value using compareValues, which places null codes
 * before non-null ones.
 */
package com.privelix.barcelo.transfers.viewmodel

import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial

import java.util.Comparator

import kotlin.comparisons.compareValues

class CodeGrpComparator<T : TransferMaterial> : Comparator<T> {
    override fun compare(o1: T, o2: T): Int {
        return compareValues(o1.codeGrp, o2.codeGrp)
    }
}
