/*
 * Turns one delivery material into a Line and appends it to the caller's list. It loads the
 * material's incidences by order ID and position, turns each incidence's stored images into named
 * DocumentEncoded attachments and wraps them as IncidenceRequest entries. It then chooses the
 * reported quantity and unit and the final quantity before building the Line.
 */
package com.tortaro.barcelo.merchandise.entries.delivery.view

import com.tortaro.barcelo.persistence.material.LineMaterial
import com.tortaro.barcelo.persistence.register.DocumentEncoded
import com.tortaro.barcelo.persistence.register.IncidenceRequest
import com.tortaro.barcelo.persistence.register.Line
import com.tortaro.barcelo.util.Util

internal suspend fun DeliveryFragment.buildMaterialLines(
    material: LineMaterial,
    listLineManetial: ArrayList<Line>
): Boolean {
    val listIncidence = incidenceMaterialViewModelImpl
        .getIncidenceMaterialList(
            material.orderID.toString(),
            material.position ?: ""
        )
    val listIncidenceRequest = ArrayList<IncidenceRequest>()
    for ((_, incidence) in listIncidence.withIndex()) {
        val list: ArrayList<DocumentEncoded> = ArrayList()
        // Images are looked up per incidence by its id, parent order and material position, and
        // each image file is read into bytes.
        incidenceMaterialViewModelImpl.getIncidenceMaterialImageList(
            incidence.id.toString(),
            incidence.orderParentId,
            incidence.positionMaterial
        ).forEachIndexed { i, incidenceMaterialImage ->
            val imageStream = Util.getFileToByte(incidenceMaterialImage.imgPath)

            // For example, order 12, position 10 and the first image give "12_10_inc_0.jpg".
            val nameImg = incidenceMaterialImage.orderParentId + "_" +
                    incidenceMaterialImage.positionMaterial + "_inc_" + i + ".jpg"
            list.add(
                DocumentEncoded(
                    content = imageStream,
                    name = nameImg,
                    is_albaran = false
                )
            )
        }
        listIncidenceRequest.add(
            IncidenceRequest(
                attachments = list,
                comments = incidence.comment,
                relevance = incidence.level,
                type = incidence.type
            )
        )
    }
    val traceability = getTraceability(material)
    var qty = ""
    material.quantityOrder?.let {
        qty = it.toString()
    }
    var uml = material.umOrder ?: ""
    // Matching base and selected units replace the ordered quantity and unit with the base ones;
    // for example, umBase and umSelected both "KG" report quantityBase in "KG". Two null units
    // also match, giving empty strings.
    if (material.umBase == material.umSelected) {
        qty = material.quantityBase ?: ""
        uml = material.umBase ?: ""
    }
    // Orders report deliveryFinal as the final quantity, and other entries report received.
    val qtyFinal = if (isOrder) {
        material.deliveryFinal
    } else {
        material.received
    }

    val line = Line(
        material.quantityReceived,
        "",
        material.position ?: "",
        material.umSelected ?: "",
        material.received,
        material.notReceived,
        qtyFinal,
        listIncidenceRequest,
        traceability,
        material.text,
        material.codeMaterial,
        material.codeMatProv,
        material.nameMatProv,
        material.codeGrp,
        material.nameGrp,
        material.codeStore ?: "",
        material.nameStore ?: "",
        qty,
        uml,
        material.manual,
        null,
        material.traceability,
        material.markedReturn ?: false
    )
    // ArrayList.add returns true, so the caller always gets true here.
    return listLineManetial.add(line)
}
