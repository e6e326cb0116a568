/*
 * Validates a request registry and builds the payload for sending it. Header checks run first,
 * then the stored materials are loaded, each material's images are read from disk and encoded, and
 * everything is packed into a SendRequestRequest. Each failed check throws its own exception, so
 * callers learn which field is missing before any file is read.
 */
package com.tortaro.barcelo.requests.feature_registry.domain.use_cases

import android.graphics.BitmapFactory

import com.tortaro.barcelo.feature_images.domain.use_cases.GetImages
import com.tortaro.barcelo.feature_registry.domain.model.request.InvalidDeliveryDateException
import com.tortaro.barcelo.feature_registry.domain.model.request.InvalidRequesterException
import com.tortaro.barcelo.feature_registry.domain.model.request.InvalidRequesterSignatureException
import com.tortaro.barcelo.feature_registry.domain.model.request.NoMaterialsRequestedException
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.requests.feature_registry.domain.model.MaterialToSend
import com.tortaro.barcelo.requests.feature_registry.domain.model.RequestsAttachment
import com.tortaro.barcelo.requests.feature_registry.domain.model.SendRequestRequest
import com.tortaro.barcelo.util.Util

import java.text.SimpleDateFormat
import java.util.Locale

import javax.inject.Inject

class PrepareRequestToSend @Inject constructor(
    private val getRequestedMaterials: GetRequestedMaterials,
    private val getImages: GetImages
) {
    suspend operator fun invoke(
        user: String,
        locale: String,
        requestRegistry: RequestRegistry
    ): SendRequestRequest {
        // A deliveryDate of 0 counts as unset, and blank means empty or whitespace only, so a
        // requester of " " also fails.
        if(requestRegistry.deliveryDate <= 0) throw InvalidDeliveryDateException()
        if(requestRegistry.requester.isBlank()) throw InvalidRequesterException()
        if(requestRegistry.requesterSignature.isBlank()) throw InvalidRequesterSignatureException()
        // A null body counts as no materials, so a failed lookup also ends in
        // NoMaterialsRequestedException.
        val materialList = getRequestedMaterials(requestRegistry.id.toString()).body.orEmpty()
        if(materialList.isEmpty()) throw NoMaterialsRequestedException()
        val materialsToSend = materialList.map {
            val images = mutableListOf<RequestsAttachment>()
            // Images are looked up by the material id under the "RequestMaterialData" type; map is
            // used only for its side effect of filling images.
            getImages(
                it.id.toString(),
                "RequestMaterialData"
            ).body.orEmpty().map { image ->
                val imageBitmap = try {
                    val bitmap = BitmapFactory.decodeFile(image.path)
                    StringBuilder(Util.bitmapEncoder(bitmap))
                } catch (e: Exception) {
                    null
                }
                if (imageBitmap != null)
                    images.add(
                        RequestsAttachment(
                            imageBitmap.toString(),
                            Util.getImageName(image)
                        )
                    )
            }
            // quantity and umSelected must be set, because a null in either throws
            // NullPointerException and aborts the whole build. position is sent as text, and
            // positionType repeats the registry's stock type.
            val o = MaterialToSend(
                attachments = images,
                quantity = it.quantity!!,
                comment = it.comment,
                materialCode = it.code,
                position = it.position.toString(),
                um = it.umSelected!!,
                positionType = requestRegistry.codeStockType
            )
            o
        }
        // The date and time fields come from the current clock, and
        // deliveryDate from the registry's delivery date. All three use the device default
        // locale and time zone.
        return SendRequestRequest(
            codeStore = requestRegistry.codeStore,
            codeCenter = requestRegistry.codeCenter,
            comment = requestRegistry.comment,
            materials = materialsToSend,
            requester = requestRegistry.requester,
            provider = requestRegistry.codeStockType,
            user = user,
            locale = locale,
            date = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(System.currentTimeMillis()),
            deliveryDate = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(requestRegistry.deliveryDate),
            time = SimpleDateFormat("HH:mm:ss", Locale.getDefault()).format(
                System.currentTimeMillis()
            )
        )
    }
}
