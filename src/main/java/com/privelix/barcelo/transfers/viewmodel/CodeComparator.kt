/*
 * Orders transfer materials by their code field, smallest first, using the code's natural ordering
 * through compareValues.
 */
package com.privelix.barcelo.transfers.viewmodel

import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial

//Orden menor a mayor
class CodeComparator : Comparator<TransferMaterial> {
    override fun compare(first: TransferMaterial, second: TransferMaterial): Int {
        return compareValues(first.code, second.code)
    }
}
