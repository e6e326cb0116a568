/*
 * Orders transfer materials by code converted with toLong, so the comparison is numeric rather
 * than by the code's own ordering.
 */
package com.privelix.barcelo.transfers.viewmodel

import com.tortaro.barcelo.persistence.transferMaterial.TransferMaterial

//Orden 0-9
class CodeNumberComparator: Comparator<TransferMaterial> {
    override fun compare(first: TransferMaterial, second: TransferMaterial): Int {
        return compareValues(first.code.toLong(), second.code.toLong())
    }
}
