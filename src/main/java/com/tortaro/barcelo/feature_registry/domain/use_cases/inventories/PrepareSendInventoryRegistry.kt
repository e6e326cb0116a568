/*
 * Checks an inventory registry's signer fields and can reject it when the material lookup reports
 * new materials. It then loads the prepared count materials and the checked email addresses at the
 * same time and passes them to the callback as a SendInventoryRequest. Validation and the
 * new-material check throw instead of calling back. Both loaders run as children of one async
 * block on Dispatchers.IO, and each writes to its own local list. Awaiting that block waits for
 * both children before the callback reads the lists.
 */
package com.tortaro.barcelo.feature_registry.domain.use_cases.inventories

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_emails.domain.use_cases.GetEmails
import com.tortaro.barcelo.feature_materials.domain.model.CountMaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetCountMaterialFromLocalDBUseCase
import com.tortaro.barcelo.feature_materials.domain.use_cases.GetMaterialsUseCase
import com.tortaro.barcelo.feature_materials.domain.use_cases.PrepareCountMaterialsToSend
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.model.inventory.MissingCounterNameException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.MissingCounterSignatureException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.MissingProviderNameException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.MissingProviderSignatureException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.MissingWriterNameException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.MissingWriterSignatureException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.NewMaterialsException
import com.tortaro.barcelo.feature_registry.domain.model.inventory.SendInventoryRequest
import com.tortaro.barcelo.model.ErrorApp
import com.tortaro.barcelo.service.Jobs

import javax.inject.Inject

import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.launch

class PrepareSendInventoryRegistry @Inject constructor(
    private val getCountMaterials: GetCountMaterialFromLocalDBUseCase,
    private val getEmails: GetEmails,
    private val prepareCountMaterialsToSend: PrepareCountMaterialsToSend,
    private val getMaterialsUseCase: GetMaterialsUseCase
) {
    /**
     * The user and locale arguments only go into the request; the material lookup below reads
     * UserProperties instead. Passing false for checkNewMaterials skips the remote lookup.
     */
    suspend operator fun invoke(
        user: String,
        locale: String,
        inventoryRegistry: InventoryRegistry,
        callback: (ErrorApp, SendInventoryRequest?) -> Unit,
        checkNewMaterials: Boolean = true
    ) {
        val job: Deferred<Job>

        // A whitespace-only counter name counts as missing, but the counter signature only has to
        // be non-empty.
        if (inventoryRegistry.counterName.isBlank())
            throw MissingCounterNameException()

        if (inventoryRegistry.counterSignature.isEmpty())
            throw MissingCounterSignatureException()

        // Writer name and signature must come as a pair. Because of the "?. == true" form, a null
        // field never triggers either exception, so two nulls pass.
        if (inventoryRegistry.writerSignature?.isNotEmpty() == true && inventoryRegistry.writerName?.isBlank() == true)
            throw MissingWriterNameException()

        if (inventoryRegistry.writerName?.isNotBlank() == true && inventoryRegistry.writerSignature?.isBlank() == true)
            throw MissingWriterSignatureException()

        // The provider pair follows the same pairing rule, but it is checked only when
        // codeStockType is non-blank.
        if (inventoryRegistry.codeStockType.isNotBlank()) {

            if (
                inventoryRegistry.providerSignature?.isNotEmpty() == true
                && inventoryRegistry.providerName?.isBlank() == true
            ) {
                throw MissingProviderNameException()
            }

            if (inventoryRegistry.providerName?.isNotBlank() == true && inventoryRegistry.providerSignature?.isBlank() == true)
                throw MissingProviderSignatureException()
        }

        var materials: ArrayList<CountMaterialData> = ArrayList()
        var vMaterialsData: MutableList<MaterialData> = mutableListOf()
        var emails: ArrayList<String> = ArrayList()

        if (checkNewMaterials){
            // The registry uuid is passed as both countId and countUuid.
            var response = getMaterialsUseCase(
                countId = inventoryRegistry.uuid,
                countUuid = inventoryRegistry.uuid,
                user = UserProperties.user,
                language = UserProperties.locale,
                codeCenter = inventoryRegistry.codeCenter,
                warehouseCode = inventoryRegistry.codeWarehouse,
                providerCode = inventoryRegistry.codeStockType,
            )
            // The body is cast to a map, and only the MaterialData entries of NEW_MATERIALS are
            // kept. If any remain, they are thrown inside NewMaterialsException.
            val newMaterials = ((response.body as HashMap<String, Any>)["NEW_MATERIALS"] as List<*>)
                .filterIsInstance<MaterialData>()
            if (newMaterials.isNotEmpty())
                throw NewMaterialsException(newMaterials)
        }

        // An async block's Deferred completes only after its launched children finish, so one
        // await covers both loads. A failing child makes the await rethrow.
        job = Jobs.get().async(Dispatchers.IO) {
            launch {
                // Materials are loaded by the numeric-style id, while the emails and the
                // new-material check use the uuid.
                getCountMaterials.invoke(inventoryRegistry.id).also {
                    // Visible materials, or hidden ones with a valid non-negative quantity
                    vMaterialsData = (it.body as List<MaterialData>).filter {
                        // Examples: visible "x" is kept whatever its quantity. With a blank
                        // visible, quantity "2.5" or "0" is kept, while "-1", "abc" or null is
                        // dropped.
                        it.visible.isNotBlank() || (it.visible.isBlank() && it.quantity?.toFloatOrNull()?.let { quantity -> quantity >= 0f } == true)
                    }.toMutableList()
                    // Every prepared material is appended. A null body adds nothing.
                    prepareCountMaterialsToSend.invoke(vMaterialsData).also { responseMaterials ->
                        (responseMaterials.body.orEmpty()).map{
                            materials.add(it)
                        }
                    }
                }
            }
            launch {
                getEmails.invoke(inventoryRegistry.uuid).also {
                    // The body is asserted non-null, so a null fails this child. Only entries with
                    // isChecked set add their address.
                    for (email in it.body!!) {
                        if (email.isChecked)
                            emails.add(email.email)
                    }
                }
            }
        }
        // Both lists are complete after this line, and the callback may read them.
        job.await()

        // Reached only when every check passed, since failures throw instead of calling back.
        // totalMaterials counts the filtered materials, not the prepared ones.
        callback.invoke(ErrorApp("",0),SendInventoryRequest(
            user = user,
            locale = locale,
            inventoryRegistry = inventoryRegistry,
            materials = materials,
            emails = emails,
            totalMaterials = vMaterialsData.size
        ))

    }

}
