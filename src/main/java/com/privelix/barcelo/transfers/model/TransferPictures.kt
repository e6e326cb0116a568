/*
 * Wraps a transfer's attached pictures as one JSON list of Picture objects.
 */
package com.privelix.barcelo.transfers.model

import com.google.gson.annotations.SerializedName
import com.tortaro.barcelo.losses.model.Picture

data class TransferPictures(
    @field: SerializedName("adjunto")
    val transferPictureList: ArrayList<Picture>
)
