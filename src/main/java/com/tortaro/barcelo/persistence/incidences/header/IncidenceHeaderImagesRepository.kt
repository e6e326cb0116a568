/*
 * Thin wrapper over the header image DAO, taken once from the shared database instance. Each
 * method passes its arguments through unchanged. When no DAO is available, writes are skipped and
 * reads return an empty list, so callers cannot tell an empty result from a missing database.
 */
package com.tortaro.barcelo.persistence.incidences.header

import android.app.Application

import com.tortaro.barcelo.persistence.BarceloDatabase

class IncidenceHeaderImagesRepository(application: Application) {
    /**
     * Stays null if getInstance returns null, which turns every method here into a no-op.
     */
    private val incidenceHeaderImagesDAO: IncidenceHeaderImagesDAO? =
        BarceloDatabase.getInstance(context = application)
            ?.incidenceHeaderImagesDAO()

    fun insertIncidenceHeaderImage(incidenceMaterialImages: IncidencesHeaderImages) {
        incidenceHeaderImagesDAO?.insertIncidenceHeaderImage(incidenceMaterialImages = incidenceMaterialImages)
    }

    fun deleteIncidenceHeaderImage(incidenceIdParentId: String, orderParentId: String) {
        incidenceHeaderImagesDAO?.deleteIncidenceHeaderImage(
            incidenceIdParentId = incidenceIdParentId,
            orderParentId = orderParentId
        )
    }

    fun deleteAllIncidenceHeaderImage(orderParentId: String) {
        incidenceHeaderImagesDAO?.deleteAllIncidenceHeaderImage(orderParentId = orderParentId)
    }

    /**
     * Deletes by path across all headers of the order, not just one header.
     */
    fun deleteImageIncidenceHeader(orderParentId: String, imgPath: String) {
        incidenceHeaderImagesDAO?.deleteImageIncidenceHeader(
            orderParentId = orderParentId,
            imgPath = imgPath
        )
    }


    fun getIncidenceHeaderImageList(
        incidenceIdParentId: String,
        orderParentId: String
    ): MutableList<IncidencesHeaderImages> {
        return incidenceHeaderImagesDAO?.getIncidenceHeaderImageList(
            incidenceIdParentId = incidenceIdParentId,
            orderParentId = orderParentId
        ) ?: mutableListOf()
    }
}
