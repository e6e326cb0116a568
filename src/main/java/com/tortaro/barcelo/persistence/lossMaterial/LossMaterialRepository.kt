/*
 * Passes LossMaterial reads and writes through suspend functions to the DAO from the shared
 * BarceloDatabase instance.
 */
package com.tortaro.barcelo.persistence.lossMaterial

import android.app.Application
import com.tortaro.barcelo.persistence.BarceloDatabase

class LossMaterialRepository(application: Application) {

    /**
     * This is null when getInstance returns null. Each method then falls back instead of throwing:
     * a single insert returns -1, the others return an empty array or list, and delete does
     * nothing.
     */
    private val lossMaterialDAO: LossMaterialDAO? =
        BarceloDatabase.getInstance(application)?.lossMaterialDAO()

    suspend fun insertLossMaterial(lossMaterial: LossMaterial): Long {
        return lossMaterialDAO?.insertLossMaterial(lossMaterial) ?: -1L
    }

    suspend fun insertListMaterial(list: List<LossMaterial>): LongArray {
        return lossMaterialDAO?.insertListMaterial(list) ?: longArrayOf()
    }

    suspend fun getAllMaterialFromLoss(lossId: Int): List<LossMaterial> {
        return lossMaterialDAO?.getAllMaterialFromLoss(lossId) ?: arrayListOf()
    }

    suspend fun getMaterialsFromGroup(codeGrp: String, lossId: Int): List<LossMaterial> {
        return lossMaterialDAO?.getMaterialsFromGroup(codeGrp, lossId) ?: arrayListOf()
    }

    /**
     * Only the material's code is used. The lossId argument chooses the loss, not
     * lossMaterial.lossInCurseId.
     */
    suspend fun deleteMaterial(lossMaterial: LossMaterial, lossId: Int) {
        lossMaterialDAO?.deleteMaterial(lossMaterial.code, lossId)
    }

    suspend fun getCountedMaterialsFromLoss(lossId: Int): List<LossMaterial> {
        return lossMaterialDAO?.getCountedMaterialsFromLoss(lossId) ?: arrayListOf()
    }

}
