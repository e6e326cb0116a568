/*
 * Drives the materials screen for one request registry. On creation it loads materials and the
 * category tree, either from the remote use cases or from local storage, depending on whether the
 * registry differs from the one stored in Properties. Remote materials are stamped with the
 * registry id, shown and saved, while local, group and favourite loads replace the list directly.
 * Every list change ends in filterMaterialsList, which combines the count filter with the text
 * query and then sorts with the base comparator. Remote categories are saved as a three-level tree
 * and then read back locally to fill the category, family and group lists.
 */
package com.tortaro.barcelo.requests.feature_materials.presentation

import android.content.Context
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_categories.domain.model.Category
import com.tortaro.barcelo.feature_categories.domain.model.GroupsResponse
import com.tortaro.barcelo.feature_materials.domain.model.OrderMaterialGroup
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_materials.presentation.BaseMaterialsViewModel
import com.tortaro.barcelo.feature_registry.domain.model.request.RequestRegistry
import com.tortaro.barcelo.requests.Utils.Properties
import com.tortaro.barcelo.requests.feature_categories.domain.model.RequestsCategoriesRequest
import com.tortaro.barcelo.requests.feature_categories.domain.model.RequestsCategoriesResponse
import com.tortaro.barcelo.requests.feature_categories.domain.use_cases.CategoriesUseCases
import com.tortaro.barcelo.requests.feature_materials.domain.use_cases.RequestsUseCases
import com.tortaro.barcelo.util.Util
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import dagger.hilt.android.lifecycle.HiltViewModel
import dagger.hilt.android.qualifiers.ApplicationContext
import java.math.BigDecimal
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.launch

/**
 * Keys 0 to 2 pair an icon with a filter label for group, description and location, and the map is
 * passed to the base class with the registry, dispatcher and context.
 */
@HiltViewModel(assistedFactory = RequestsMaterialsViewModelFactory::class)
class RequestsMaterialsViewModel @AssistedInject constructor(
    @Assisted private val requestRegistry:  RequestRegistry,
    dispatcher: CoroutineDispatcher,
    @ApplicationContext context: Context,
    val requestsUseCases: RequestsUseCases,
    private val categoriesUseCases: CategoriesUseCases
) :
    BaseMaterialsViewModel<RequestMaterialData, RequestRegistry>(
        requestRegistry,
        mapOf(
            0 to OrderMaterialGroup(
                R.drawable.ic_products,
                R.string.textview_filter_by_group
            ),
            1 to OrderMaterialGroup(
                R.drawable.ic_description,
                R.string.textview_filter_by_description
            ),
            2 to OrderMaterialGroup(
                R.drawable.ic_location,
                R.string.textview_filter_by_location
            ),
        ),
        dispatcher,
        context,
    ) {

    init {
        // Loading is switched on before any job starts. The remote materials job,
        // filterMaterialsList and getLocalCategories are what switch it off again.
        setIsLoading(true)

        // A different registry than last time forces a reload from remote
        if (Properties.RegistryProperties.lastRegistry != requestRegistry.id.toString()) {
            // The id is stored before loading, so a new view model for the same registry reads
            // local data instead of calling remote again.
            Properties.RegistryProperties.lastRegistry = requestRegistry.id.toString()
            getMaterials(true)
            getCategories(true)
        } else {
            getMaterials(false)
            getCategories(false)
        }
    }

    /**
     * Wraps the base implementation in a coroutine on the injected dispatcher and passes the
     * remote flag through unchanged.
     */
    override fun getMaterials(remote: Boolean){
        viewModelScope.launch(dispatcher){
            super.getMaterials(remote)
        }
    }

    override  fun getRemoteMaterials() {
        // A registry with no id returns before the executing flag is set, so getLocalMaterials is
        // not blocked.
        if (requestRegistry.id == null) return
        // Set before launching, so a getLocalMaterials that starts meanwhile skips its local read
        // and cannot overwrite the remote result.
        isGetMaterialsJobExecuting = true
        viewModelScope.launch(dispatcher) {

            val response = requestsUseCases.getMaterials(
                requestRegistry.id!!.toLong(),
                UserProperties.user,
                UserProperties.locale,
                requestRegistry.codeCenter,
                requestRegistry.codeStore,
                ""
            )

            // Error code 6 shows the no-connection snackbar and then falls through to the else
            // branch below, which still reads the response body.
            if (response.errorCode == 6) {
                val message = context.getString(R.string.error_no_internet_connection) + ". " +
                        context.getString(R.string.info_using_local_registries)
                triggerShowSnackBarEvent(message)
            }

            // Any other nonzero code only shows a generic error and leaves the list as it was.
            if (response.errorCode != 0 && response.errorCode != 6) {
                val message = context.getString(R.string.error_unknow)
                triggerShowSnackBarEvent(message)
            }else{
                // The body is cast to a map whose MATERIALS entry is a list. Each element is
                // converted to RequestMaterialData and given this registry's id before it is shown
                // and saved.
                Util.safeCastListToType<RequestMaterialData>(
                    ((response.body as HashMap<*, *>)["MATERIALS"] as List<Any?>)
                ).map {
                    it.copy(registryId = requestRegistry.id)
                }.also {
                    setMaterialList(it)
                    saveMaterials(it)
                }
                // join keeps the flags below from clearing until the filtered list is in place.
                filterMaterialsList().join()
            }

            setIsLoading(false)
            isGetMaterialsJobExecuting = false
        }
    }

    override  fun getLocalMaterials(): Job =
        viewModelScope.launch(dispatcher) {
            // Skipped while a remote load runs, since that load sets and saves the list itself.
            if (!isGetMaterialsJobExecuting) {
                val response = requestsUseCases.getLocalMaterials(
                    requestRegistry.id.toString()
                )
                setMaterialList(response.body as List<RequestMaterialData>)
                filterMaterialsList()
            }
        }

    override  fun getMaterialsByGroup(group: String, registryId: Long): Job =
        viewModelScope.launch(dispatcher) {
            setIsLoading(true)

            val response = requestsUseCases.getMaterialsByGroup(
                group,
                registryId
            )

            // On a nonzero code the current list stays as it is, and only the loading flag is
            // cleared.
            if (response.errorCode == 0) {
                setMaterialList(response.body as List<RequestMaterialData>)
                filterMaterialsList()
            }
            setIsLoading(false)
        }

    private fun saveMaterials(materials: List<RequestMaterialData>) {
        // Each material is saved in its own coroutine, so the order of the saves is not fixed and
        // filtering does not wait for them.
        materials.forEach { material ->
            viewModelScope.launch(dispatcher) {
                requestsUseCases.saveMaterialData(material)
            }
        }
    }

    override  fun filterMaterialsList() : Job {
        return viewModelScope.launch(dispatcher) {
            setIsLoading(true)

            // One async check per material, with results in materialList order, so result i
            // belongs to item i. Example: for items [A, B, C] and the query "bo", where only B's
            // name or code contains it ignoring case and all pass the count filter, the results
            // are [false, true, false] and only B is kept.
            val materialPassesFilterDeferredList = mState.value.materialList.map { material ->
                async(dispatcher) {
                    if (materialPassesFilter(material) &&
                        (material.name.contains(mState.value.query.value, true) ||
                                material.code.contains(mState.value.query.value, true))) {
                        true
                    } else {
                        false
                    }
                }
            }
            val materialPassesFilter = materialPassesFilterDeferredList.awaitAll()

            // materialList is read again here. If its size changed while the checks ran, any index
            // past the results counts as failing instead of throwing.
            setMaterialListFiltered(mState.value.materialList.filterIndexed { index, _ ->
                try {
                    materialPassesFilter[index]
                }catch (_: IndexOutOfBoundsException){
                    false
                }
            }.sortedWith(getCurrentComparator()))

            setIsLoading(false)
        }
    }

    override  fun markMaterialAsFav(material: RequestMaterialData) {
        viewModelScope.launch(dispatcher) {
            // The material is saved first. The in-memory list is then updated and refiltered, and
            // the single-material update event is sent last.
            requestsUseCases.saveMaterialData(material)
            updateMaterialList(material)
            filterMaterialsList()
            triggerUpdateMaterial2(material)
        }
    }

    override  fun getFavMaterials(registryId: Long): Job =
        viewModelScope.launch(dispatcher) {
            val response = requestsUseCases.getFavMaterials(
                registryId
            )
            setMaterialList(response.body as List<RequestMaterialData>)
            filterMaterialsList()
        }

    private fun getCategories(remote: Boolean) {
        viewModelScope.launch(dispatcher) {
            if (remote) getRemoteCategories()
            else getLocalCategories()
        }
    }

    private suspend fun getRemoteCategories() {
        val response = categoriesUseCases.getRequestsCategoriesFromRemote(
            RequestsCategoriesRequest(
                user = UserProperties.user,
                language = UserProperties.locale,
                codeCenter = requestRegistry.codeCenter,
                warehouseCode = requestRegistry.codeStore
            )
        )

        // A body that is not a RequestsCategoriesResponse fails the cast here and shows a generic
        // error snackbar.
        try {
            saveCategories(
                (response.body as RequestsCategoriesResponse).groupsResponseList
            )
        } catch (_: Exception) {
            triggerShowSnackBarEvent(
                context.getString(R.string.label_error_unknow)
            )
        }
    }

    private fun getLocalCategories() {
        // The three lists are cleared synchronously before the reload, because the family and
        // group lists below are filled by appending.
        setCategoryList(emptyList())
        setFamilyList(emptyList())
        setGroupList(emptyList())
        viewModelScope.launch(dispatcher) {
            // Top-level categories are fetched by registry id with the flag true. Families and
            // groups are fetched by their parent's id with the flag false.
            val categoryResponse = requestRegistry.id?.let {
                categoriesUseCases.getLocalCategories(
                    it, true
                )
            }

            categoryResponse?.let {
                setCategoryList(it.body as List<Category>)
                // With no root category, nothing is selected and no route step is added.
                (categoryResponse.body as List<Category>).firstOrNull()?.let { root ->
                    setCategorySelected(root.id.toString())
                    addStepToCategoriesRoute(root.description, 0)
                }
            }

            (categoryResponse?.body as List<Category>?)?.forEach { category ->
                val familyResponse = categoriesUseCases.getLocalCategories(category.id.toLong(), false)
                // Families of every category go into one list, and groups of every family into
                // another, so each list spans the whole tree rather than one branch.
                addToFamilyList(familyResponse.body as List<Category>)
                (familyResponse.body as List<Category>).forEach { family ->
                    val groupResponse = categoriesUseCases.getLocalCategories(family.id.toLong(), false)
                    addToGroupList(groupResponse.body as List<Category>)
                }
            }
        }
        // This runs right after the reload is launched, so loading is cleared before the category
        // lists are filled.
        setIsLoading(false)
    }

    override fun getMaterialFromQR(code: String, callback: (material: RequestMaterialData?) -> Unit): Job {
        return viewModelScope.launch(dispatcher) {
        }
    }

    /**
     * Saves parents first. Each saved category's returned id becomes fatherId for its families,
     * and each family's id becomes fatherId for its groups.
     */
    private fun saveCategories(categoriesList: GroupsResponse?): Job {
        return viewModelScope.launch(dispatcher) {
            val groupLines = categoriesList?.groups?.groupLines
            // With no group lines, the categories already stored locally are shown instead.
            if (groupLines == null) {
                return@launch getLocalCategories()
            }

            groupLines.forEach { category ->
                val categoryId = categoriesUseCases.saveCategories(
                    Category(
                        articlesGroup = category.articlesGroup,
                        description = category.description,
                        fatherId = requestRegistry.id,
                        isMain = true,
                        requestId = requestRegistry.id
                    )
                ).body as Long

                // A returned id of -1 skips that category's whole subtree. The check at the family
                // level does the same for that family's groups.
                if (categoryId.toInt() != -1) {
                    category.families.lineFamily!!.forEach { family ->
                        val familyId = categoriesUseCases.saveCategories(
                            Category(
                                articlesGroup = family.articlesGroup,
                                description = family.description,
                                fatherId = categoryId,
                                isMain = false,
                                requestId = requestRegistry.id
                            )
                        ).body as Long
                        if (familyId.toInt() != -1) {
                            family.groups.articlesGroup!!.forEach { group ->
                                categoriesUseCases.saveCategories(
                                    Category(
                                        articlesGroup = group.articlesGroup,
                                        description = group.description,
                                        fatherId = familyId,
                                        isMain = false,
                                        requestId = requestRegistry.id
                                    )
                                )
                            }
                        }
                    }
                }
            }
            // Reads back from local storage once everything is saved, so the lists show what was
            // stored.
            getLocalCategories()
        }
    }

    /**
     * The position comes from setAndGetPosition for the current registry, and the material is
     * saved with it. The in-memory list is not refreshed here.
     */
    override fun setMaterialPosition(material: RequestMaterialData, position: Long) {
        viewModelScope.launch(dispatcher) {
            material.position = requestsUseCases.setAndGetPosition(
                ((state.value.registry as RequestRegistry).id).toString(), position
            ).body as Long?
            requestsUseCases.saveMaterialData(material)
        }
    }

    /**
     * side is an offset, such as -1 for the previous item or +1 for the next. If the target is out
     * of range, the same material comes back. For example, index 0 with side -1 returns material.
     */
    // A requested material is one row per code (no counts per location), so the list shows it as
    // it is
    override fun getLocationLessMaterial(material: RequestMaterialData): RequestMaterialData = material

    override fun getSideMaterial(material: RequestMaterialData, side: Int): RequestMaterialData {
        // indexOf matches by equals against the filtered list. A material that is not found there
        // is returned as is.
        val initialIndex = state.value.materialListFiltered.indexOf(material)
        return if (initialIndex == -1) {
            material
        } else {
            try {
                state.value.materialListFiltered[initialIndex + side]
            } catch (_: Exception) {
                material
            }
        }
    }

    override fun getIsFirstAndIsLast(material: RequestMaterialData): Pair<Boolean, Boolean> {
        // A material missing from the list gets index -1, which gives (false, false). In an empty
        // list, -1 also equals size - 1, which gives (false, true).
        val index = state.value.materialListFiltered.indexOf(material)
        return Pair(index == 0, index == state.value.materialListFiltered.size - 1)
    }

    private fun materialPassesFilter(material: RequestMaterialData): Boolean {
        // COUNTED keeps materials whose quantity parses to more than zero, and PENDING_COUNT keeps
        // null or blank quantities. Any other value keeps everything. A quantity of "0" or
        // non-numeric text passes neither named filter.
        return when {
            mState.value.filterSelected == "COUNTED" -> {
                (material.quantity?.toFloatOrNull() ?: 0F) > 0F
            }

            mState.value.filterSelected == "PENDING_COUNT" -> {
                material.quantity.isNullOrBlank()
            }

            else -> true
        }
    }

    override fun getIconsToShowList(): List<MenuEnum> {
        // Any filter other than ALL shows the active-filter icon.
        return if (state.value.filterSelected != "ALL")
            listOf(MenuEnum.FILTER_ACTIVE, MenuEnum.BACK)
        else
            listOf(MenuEnum.FILTER, MenuEnum.BACK)
    }

    /**
     * When an order unit is set and differs from the current unit, the price is divided by the
     * base quantity. Example: unitPrice 12 with baseQuantity "6" gives "2.0", while matching units
     * give "12.0".
     */
    override fun getCurrentUnitPrice(
        currentUnit: String,
        orderUnit: String,
        unitPrice: Float,
        baseQuantity: String
    ): String =
        if (orderUnit.isNotBlank() && currentUnit != orderUnit)
            (unitPrice / baseQuantity.toFloat()).toString()
        else
            unitPrice.toString()

    /**
     * Equal units multiply the quantity by the base quantity, and different units divide by it.
     * Example: quantity "2" with base "6" gives "12" or "0.33333334", because removeSuffix drops
     * only a trailing ".0". An empty quantity leaves the field untouched.
     */
    override fun unitConverter(
        currentQuantity: String,
        currentUnit: String,
        baseQuantity: String,
        orderUnit: String
    ) {
        if (currentQuantity.isNotEmpty()) {
            val quantity = currentQuantity.toFloat()
            val quantityBase = baseQuantity.toFloat()
            setQuantityField(
                if (currentUnit == orderUnit)
                    (quantity * quantityBase).toString().removeSuffix(".0")
                else
                    (quantity / quantityBase).toString().removeSuffix(".0")
            )
        }
    }

    override fun onExitCountScreen(material: RequestMaterialData) {
        viewModelScope.launch(dispatcher) {
            // A positive quantity with no position gets one from setAndGetPosition with 10 for
            // this registry. A blank or zero quantity clears the position, unit, quantity and
            // comment. A positive quantity that already has a position keeps it.
            if (
                !material.quantity.isNullOrBlank() &&
                BigDecimal(material.quantity!!) > BigDecimal(0) &&
                material.position == null
            ) {
                // Calling await right after async finishes the position request before the save
                // below.
                async {
                    material.position = requestsUseCases.setAndGetPosition(
                        ((state.value.registry as RequestRegistry).id).toString(),
                        10
                    ).body as Long?
                }.await()
            } else if (
                material.quantity.isNullOrBlank() ||
                BigDecimal(material.quantity!!) == BigDecimal(0)
            ) {
                if (material.position != null) {
                    (state.value.registry as RequestRegistry).id
                    material.position = null
                }
                material.umSelected = ""
                material.quantity = ""
                material.comment = ""
            }

            // The save comes after both branches, so the stored row holds the new position or the
            // cleared fields. The list update, refilter and update event then follow as in
            // markMaterialAsFav.
            requestsUseCases.saveMaterialData(material)

            updateMaterialList(material)

            filterMaterialsList()

            triggerUpdateMaterial2(material)
        }
    }
}
