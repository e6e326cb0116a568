/*
 * Robolectric tests, run on a plain Application, of the request use cases and
 * RequestsMaterialsViewModel. They run over in-memory MaterialsRepository and ImageRepository
 * objects. The saved list is the shared store: updateCountMaterials appends to it,
 * getRequestedMaterials reads it filtered by registry, and getMaterials returns all of it. The
 * other methods return empty or fixed results. JUnit creates a new instance for each test method,
 * so every test starts with saved empty. Properties.RegistryProperties.lastRegistry, a global, is
 * set by one test and not reset.
 */
package com.tortaro.barcelo.requests

import android.app.Application
import android.os.Looper
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_categories.domain.model.Category
import com.tortaro.barcelo.feature_images.domain.model.Image
import com.tortaro.barcelo.feature_images.domain.model.ImageRelation2
import com.tortaro.barcelo.feature_images.domain.repository.ImageRepository
import com.tortaro.barcelo.feature_images.domain.use_cases.GetImages
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.domain.repository.MaterialsRepository
import com.tortaro.barcelo.feature_registry.domain.model.request.InvalidDeliveryDateException
import com.tortaro.barcelo.feature_registry.domain.model.request.InvalidRequesterException
import com.tortaro.barcelo.feature_registry.domain.model.request.InvalidRequesterSignatureException
import com.tortaro.barcelo.feature_registry.domain.model.request.NoMaterialsRequestedException
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.requests.Utils.Properties
import com.tortaro.barcelo.requests.feature_categories.data.repository.CategoriesRepository
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.CategoriesUseCases
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.GetLocalCategories
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.GetRequestsCategoriesFromRemote
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.SaveCategories
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.GetFavMaterials
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.GetMaterialsByGroup
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.GetMaterialsUseCase
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.GetRequestsLocalMaterials
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.GetRequestsMaterialsFromWSUseCase
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.RequestsUseCases
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.SaveMaterialData
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.SetAndGetPosition
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.UpdateRequestsMaterialQuantity
import com.tortaro.barcelo.requests.feature_materials.presentation.RequestsMaterialsViewModel
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.GetRequestedMaterials
import com.tortaro.barcelo.requests.feature_registry.domain.use_cases.PrepareRequestToSend
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.text.SimpleDateFormat
import java.time.Duration
import java.util.Locale

/** The rules a request rests on: the checks before sending, the quantity limit, the materials search and filter (over a materials store kept in memory). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RequestsRulesTest {
    /**
     * Materials stored through the fake repository. Each test fills it with only the rows it
     * needs.
     */
    private val saved = mutableListOf<RequestMaterialData>()

    private val materials = object : MaterialsRepository {
        // Only rows whose registryId equals the asked id count as requested. The helper's rows all
        // use 7.
        override suspend fun getRequestedMaterials(registryId: Long): CustomResponse<Any> = CustomResponse(saved.filter { it.registryId == registryId }, 0)
        // Appends the request after casting it, so anything but a RequestMaterialData throws
        // ClassCastException. It returns the new list size as the result.
        override suspend fun updateCountMaterials(request: Any): CustomResponse<Any> { saved += request as RequestMaterialData; return CustomResponse(saved.size.toLong(), 0) }
        override suspend fun getCountMaterials(request: Any): CustomResponse<List<Any>> = CustomResponse(emptyList(), 0)
        // Ignores the request and returns every stored row. The view model's search and filter
        // therefore work on all of saved.
        override suspend fun getMaterials(request: Any): CustomResponse<Any> = CustomResponse(saved, 0)
        override suspend fun getFavMaterials(registryId: Long): CustomResponse<Any> = CustomResponse(emptyList<Any>(), 0)
        override suspend fun getMaterialsByGroup(group: Any, registryId: Long): CustomResponse<Any> = CustomResponse(emptyList<Any>(), 0)
        // Returns the position it was given unchanged.
        override suspend fun setAndGetRegistryPosition(registryId: String, position: Long): CustomResponse<Long> = CustomResponse(position, 0)
        override suspend fun updateExpirationDate(materialId: Int, expirationDate: String): CustomResponse<Unit> = CustomResponse(Unit, 0)
        override suspend fun deleteMaterials(countId: String): CustomResponse<Unit> = CustomResponse(Unit, 0)
    }

    /**
     * Stores nothing and never returns images, so a prepared request carries no photos.
     */
    private val images = object : ImageRepository {
        override suspend fun saveImage(image: Image): CustomResponse<Long> = CustomResponse(0L, 0)
        override suspend fun getImages(objectId: String, objectType: String): CustomResponse<List<Image>> = CustomResponse(emptyList(), 0)
        override suspend fun saveImageRelation(imageRelation2: ImageRelation2): CustomResponse<Unit> = CustomResponse(Unit, 0)
        override suspend fun deleteImage(imageId: Int): CustomResponse<Unit> = CustomResponse(Unit, 0)
        override suspend fun deleteImageRelation(imageId: Int): CustomResponse<Unit> = CustomResponse(Unit, 0)
    }

    /**
     * A material of registry 7 at position 10, priced 54 per unit. Its base unit is UN, and both
     * its order unit and its selected unit are CAJ. Only the quantity varies between calls.
     */
    private fun material(quantity: String) = RequestMaterialData(
        id = 0, code = "100001", name = "Aceite", groupCode = "G0101", groupName = "Aceites", status = "X", quantityBase = "12",
        um = "UN", umOrder = "CAJ", quantityOrder = "1", unitPrice = 54f, qrCode = "", location = "", order = "", umBase = "UN",
        currency = "EUR", umSelected = "CAJ", comment = "", isNew = null, quantity = quantity, registryId = 7L, position = 10L, category = "01")

    @Test
    fun anIncompleteRequestIsStoppedBeforeSendingAndACompleteOneCarriesItsPositions() = runBlocking {
        val prepare = PrepareRequestToSend(GetRequestedMaterials(materials), GetImages(images))
        // The same yyyy-MM-dd pattern is used here and in the deliveryDate assertion, so the
        // prepared request must give back the string parsed here.
        val delivery = SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).parse("2026-12-18")!!.time
        val complete = RequestRegistry(7L, "H001", "Barcelo Santa Ponsa", "A002", "Cocina", "", "", delivery, "", "Jefe de cocina", "c2lnbg==", 1L)
        // Each copy breaks one field of the complete registry. The complete one fails only because
        // saved holds no material yet.
        val faults = mapOf(
            complete.copy(deliveryDate = 0) to InvalidDeliveryDateException::class,
            complete.copy(requester = " ") to InvalidRequesterException::class,
            complete.copy(requesterSignature = "") to InvalidRequesterSignatureException::class,
            complete to NoMaterialsRequestedException::class     // nothing requested yet
        )
        for ((registry, expected) in faults)
            // runCatching turns the thrown exception into its class. A call that does not throw
            // yields null and fails the assertion.
            assertEquals(expected, runCatching { prepare("ADMIN", "ES", registry) }.exceptionOrNull()?.let { it::class })
        // Stored under registry 7, so GetRequestedMaterials now finds this one line.
        saved += material("3")
        val request = prepare("ADMIN", "ES", complete)
        assertEquals("2026-12-18", request.deliveryDate)
        // Each line reads as code, quantity, unit and position. The unit sent is CAJ rather than
        // the base unit UN, and position 10 comes from the material.
        assertEquals(listOf("100001 3 CAJ 10"), request.materials.map { "${it.materialCode} ${it.quantity} ${it.um} ${it.position}" })
        // The requester and the store code are taken from the registry.
        assertEquals("Jefe de cocina" to "A002", request.requester to request.codeStore)
    }

    @Test
    fun aQuantityAtTheLimitIsRefusedAndOneBelowIsSaved() = runBlocking {
        val update = UpdateRequestsMaterialQuantity(SaveMaterialData(materials))
        // Refused with error code 8, and saved stays empty, so the repository was not reached.
        val refused = update(material(""), "999999999999")
        assertEquals(8, refused.errorCode)
        assertTrue(saved.isEmpty())
        // Accepted with error code 0. The stored quantity is "5": the trailing ".0" is dropped
        // before saving.
        val accepted = update(material(""), "5.0")
        assertEquals(0, accepted.errorCode)
        assertEquals(listOf("5"), saved.map { it.quantity })
    }

    @Test
    fun theMaterialsSearchMatchesNameOrCodeAndTheFilterTellsRequestedFromPending() {
        // Three materials with quantities "3", "" and "0".
        saved += listOf(material("3"), material("").copy(code = "100002", name = "Atun"), material("0").copy(code = "200001", name = "Agua"))
        Properties.RegistryProperties.lastRegistry = "7"      // the request's materials are stored already
        // Returns one main category and no subcategories.
        val categories = object : CategoriesRepository {
            override suspend fun getCategories(request: Any?, isMain: Boolean): CustomResponse<Any?> =
                CustomResponse(if (isMain) listOf(Category(1, "01", "Alimentacion", 7L, true, 7L)) else emptyList<Category>(), 0)
            override suspend fun saveCategories(category: Any?): CustomResponse<Any?> = CustomResponse(1L, 0)
            override suspend fun deleteCategories(id: Long): CustomResponse<Any?> = CustomResponse(Unit, 0)
        }
        // The same local use case serves both RequestsUseCases and GetMaterialsUseCase.
        val local = GetRequestsLocalMaterials(materials)
        // With Dispatchers.Unconfined, coroutines the view model starts run on the calling thread
        // until they first suspend.
        val vm = RequestsMaterialsViewModel(
            RequestRegistry(7L, "H001", "Barcelo Santa Ponsa", "A002", "Cocina", "", "", 0L, "", "", "", 1L), Dispatchers.Unconfined, RuntimeEnvironment.getApplication(),
            RequestsUseCases(local, GetMaterialsUseCase(GetRequestsMaterialsFromWSUseCase(materials), local), UpdateRequestsMaterialQuantity(SaveMaterialData(materials)),
                SaveMaterialData(materials), GetFavMaterials(materials), GetMaterialsByGroup(materials), SetAndGetPosition(materials)),
            CategoriesUseCases(GetRequestsCategoriesFromRemote(categories), SaveCategories(categories), GetLocalCategories(categories)))
        // Sets the filter, then the query, then advances the main looper by 400 ms of virtual
        // time. Delayed work posted by the query change runs before the filtered list is read.
        fun shown(query: String, filter: String): List<String> {
            vm.onFilterSelected(filter)
            vm.onSearchQueryChange(query)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400))
            return vm.state.value.materialListFiltered.map { it.code }
        }
        // atu matches Atun by name, regardless of case.
        assertEquals(listOf("100002"), shown("atu", "ALL"))                 // by name, any case
        // 2000 matches the start of code 200001.
        assertEquals(listOf("200001"), shown("2000", "ALL"))                // by code
        // COUNTED keeps only quantity "3". The material with "0" is excluded.
        assertEquals(listOf("100001"), shown("", "COUNTED"))                // "0" is not requested...
        // PENDING_COUNT keeps only the empty quantity, so "0" is neither counted nor pending.
        assertEquals(listOf("100002"), shown("", "PENDING_COUNT"))          // ...nor pending
        // Agua matches by name, but its quantity "0" is not pending, so the list is empty.
        assertEquals(emptyList<String>(), shown("agua", "PENDING_COUNT"))   // both must hold
    }
}
