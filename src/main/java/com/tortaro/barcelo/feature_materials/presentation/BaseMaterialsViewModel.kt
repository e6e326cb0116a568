/*
 * Holds the state of a materials screen in one MutableStateFlow of MaterialsState, and every
 * action writes an immutable copy through update, so the UI only ever sees whole snapshots. The
 * tab index drives the views: tab 0 groups one entry per material code by article group, tab 1
 * gives a single list sorted by description, and tab 2 groups by location. All three are derived
 * on demand from materialListFiltered and sorted by the selected order. One-shot UI events such as
 * snackbars, go-back, data loaded and material updates stay triggered in state until the UI calls
 * the matching consumed method. Loading, counting, filtering and syncing throw in this base class
 * and must be overridden by subclasses before a screen calls them.
 */
package com.tortaro.barcelo.feature_materials.presentation

import android.content.Context
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_categories.domain.model.Category
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataType
import com.tortaro.barcelo.feature_materials.domain.model.MaterialHeader
import com.tortaro.barcelo.feature_materials.domain.model.OrderMaterialGroup
import com.tortaro.barcelo.feature_materials.domain.model.RequestMaterialData
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.util.DialogState
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util
import de.palm.composestateevents.consumed
import de.palm.composestateevents.triggered
import java.math.BigDecimal
import java.math.RoundingMode
import java.util.SortedMap
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * T is the material item type and K the registry type; the registry is also copied into the state,
 * and onSelectedRatings writes ratings into it when it is an InventoryRegistry.
 */
abstract class BaseMaterialsViewModel<T: MaterialDataType, K>(
    protected val registry: K,
    orderMaterialGroupMap: Map<Int, OrderMaterialGroup>,
    protected val dispatcher: CoroutineDispatcher,
    protected val context: Context
) : ViewModel() {
    /**
     * Public and mutable, so code outside the class can change state directly; read-only observers
     * should use state instead.
     */
    val mState: MutableStateFlow<MaterialsState<T, K>> = MutableStateFlow(
        MaterialsState(
            orderMaterialGroupMap,
            registry = registry
        )
    )

    /**
     * Needs mState to exist already, which holds because Kotlin runs property initialisers and
     * init blocks in textual order. Each key of the group map gets an empty list, one update per
     * entry, so keys 1 and 2 add {1: [], 2: []} to orderMaterialGroupLists.
     */
    init {
        orderMaterialGroupMap.forEach { entry ->
            mState.update {
                it.copy(
                    orderMaterialGroupLists = it.orderMaterialGroupLists + (entry.key to listOf())
                )
            }
        }
    }

    val state: StateFlow<MaterialsState<T, K>> = mState.asStateFlow()

    fun onChangeTab(tab: Int) {
        mState.update {
            it.copy(selectedTab = tab)
        }
    }

    /**
     * A blank option returns without filtering. Any other option, even one not matched below,
     * still runs filterMaterialsList, which throws unless a subclass overrides it.
     */
    fun processNavOption(navOption: String?) {
        if (navOption.isNullOrBlank())
            return

        when (navOption) {
            NavigationOptions.SHOW_NEW_MATERIALS.name -> {
                // Only stores the filter name; the filtering itself happens in filterMaterialsList
                // just below.
                onFilterSelected(FilterBy.NEW_MATERIAL.name)
            }
        }

        filterMaterialsList()
    }

    /**
     * Holds the pending debounced search, so each keystroke can cancel the search started by the
     * previous one.
     */
    private var searchJob: Job? = null

    /**
     * The query is written at once so the text field keeps up, while filtering waits 330 ms. If
     * "a" and then "ab" are typed 100 ms apart, the job for "a" is cancelled during its delay and
     * only "ab" is filtered.
     */
    fun onSearchQueryChange(newValue: String = "") {
        mState.update {
            it.copy(query = FieldState(value = newValue))
        }
        searchJob?.cancel()
        searchJob = viewModelScope.launch {
            delay(330L)
            filterMaterialsList().join()
        }
    }

    fun setQuantityField(newValue: String) {
        updateQuantityField(newValue)
    }

    private fun updateQuantityField(value: String) {
        mState.update {
            it.copy(
                quantityField = value
            )
        }
    }

    fun onFilterSelected(filter: String) {
        mState.update {
            it.copy(filterSelected = filter)
        }
    }

    fun onOrderSelected(order: String) {
        mState.update {
            it.copy(orderSelected = order)
        }
    }

    fun setNewMaterialList(list: List<T>) {
        mState.update {
            it.copy(newMaterialList = list)
        }
    }

    fun onSwitchCheckedChange(checked: Boolean) {
        mState.update {
            it.copy(switchChecked = checked)
        }
    }

    // SnackbarEvent
    fun triggerShowSnackBarEvent(content: String) {
        mState.update {
            it.copy(showSnackbarEvent = triggered(content = content))
        }
    }

    fun onShowSnackbarEventConsumed() {
        mState.update {
            it.copy(showSnackbarEvent = consumed())
        }
    }

    // CountSnackbarEvent
    fun triggerShowCountSnackBarEvent(content: String) {
        mState.update {
            it.copy(showCountSnackbarEvent = triggered(content = content))
        }
    }

    fun onShowCountSnackbarEventConsumed() {
        mState.update {
            it.copy(showCountSnackbarEvent = consumed())
        }
    }

    /**
     * Base version throws, so any screen that checks exit must override it.
     */
    open fun validateExit(
        goingBack: Boolean = false,
        forceExit: Boolean = false
    ): Boolean {
        throw UnsupportedOperationException("This method is not supported")
    }

    // UpdateMaterialEvent
    fun onUpdateMaterialEventConsumed() {
        mState.update {
            it.copy(updateMaterial = consumed)
        }
    }

    fun onDataLoadedEventConsumed() {
        mState.update {
            it.copy(dataLoadedEvent = consumed)
        }
    }

    fun setCurrentMaterialLocations(locations: List<T>) {
        mState.update {
            it.copy(currentMaterialLocations = locations)
        }
    }

    /**
     * Sets the count to "0" and clears the expiration date. T must also be a MaterialData, or the
     * cast throws ClassCastException.
     */
    fun updateWithoutQuantity(materialData: T) {
        updateMaterialCount(materialData, "0")
        onExpirationDateChanged(materialData as MaterialData, "")
    }

    fun onShowLastSyncTimeDialogEventConsumed() {
        mState.update {
            it.copy(showLastSyncTimeDialogEvent = consumed())
        }
    }

    /**
     * Replaces the step at position and never appends, so position must already exist in
     * categoriesRoute, or the list access throws IndexOutOfBoundsException.
     */
    fun addStepToCategoriesRoute(step: String, position: Int) {
        val categoriesRoute = mState.value.categoriesRoute.toMutableList()
        categoriesRoute[position] = step
        mState.update { it.copy(categoriesRoute = categoriesRoute) }
    }

    fun setCategoriesRoute(route: List<String>) {
        mState.update {
            it.copy(categoriesRoute = route)
        }
    }

    fun onClickRatings() {
    }

    /**
     * Only checked ratings are used. With none checked the dialog list is kept and nothing is
     * filtered; otherwise the dialog is cleared first and the rating filter starts in the
     * background.
     */
    fun onAcceptRatings() {
        val selectedRatings = mState.value.showRatingsDialog.filter { it.checked }
        if (!selectedRatings.isNullOrEmpty()) {
            mState.update {
                it.copy(showRatingsDialog = listOf())
            }
            onSelectedRatings(selectedRatings.map { it.name })
        }
    }

    // DataMapping
    fun mapMaterialListByArticleGroup(): Map<MaterialHeader, List<T>> {
        // Uses getGroupList, so each material code appears once, grouped under a header built from
        // its group name and code. Headers are ordered by subtitle alone, and a null subtitle
        // throws during sorting.
        val mapList = getGroupList()
        val map =  mapList.groupBy {
            MaterialHeader(it.groupName, it.groupCode)
        }

        return map.toSortedMap { material1, material2 ->
            material1.subtitle!!.compareTo(material2.subtitle!!)
        }
    }

    fun getDescriptionList(): List<T> {
        return getGroupList().sortedWith(getCurrentComparator())
    }

    /**
     * Every row of materialListFiltered is kept, one per location, and rows with an empty location
     * go under the localised "without location" header. Headers are sorted by title.
     */
    fun mapMaterialListByLocation(): SortedMap<MaterialHeader, List<T>> {
        val mapList = getLocationsList()
        val map = mapList.groupBy { material ->
            val location = material.location.ifEmpty { Util.context.getString(R.string.without_location) }
            MaterialHeader(location)
        }

        return map.toSortedMap { material1, material2 ->
            material1.title.compareTo(material2.title)
        }
    }

    /**
     * Marks the update as running, then hands off to updateCountMaterials, which a subclass has to
     * supply.
     */
    fun triggerSync() {
        setIsUpdatingMaterials(true)
        updateCountMaterials()
    }

    fun setCurrentMaterial(material: T) {
        mState.update {
            it.copy(currentMaterial = material)
        }
    }

    /**
     * Gives the flat list whose positions the pager uses for each tab. An unknown tab falls back
     * to the group list.
     */
    fun getCurrentMaterialList(): List<T> {
        return when (mState.value.selectedTab) {
            0 -> getGroupList()
            1 -> getDescriptionList()
            2 -> getLocationsPagerList()
            else -> getGroupList()
        }
    }

    /**
     * If the material is absent from the current tab's list, it is appended to the filtered list
     * that the tabs are built from, and the lookup runs again. If it still cannot be found, this
     * shows a snackbar, triggers the go-back event and returns 0 instead of -1.
     */
    fun getIndexOfMaterial(material: T): Int {
        val currentList = getCurrentMaterialList()

        // Find the material in the current materialList
        currentList.find { it.id == material.id } ?: run {
            val newMaterialList = mState.value.materialListFiltered.toMutableList()
            newMaterialList.add(material)
            setCurrentMaterialList(newMaterialList)
        }

        // Read again because setCurrentMaterialList replaced the state; currentList would still be
        // the old list.
        val newCurrentList = getCurrentMaterialList()
        val itemToGoTo = newCurrentList.find { it.id == material.id }

        // If the item is still missing, itemToGoTo is null and indexOf(null) yields -1, which
        // sends control into the error branch.
        return newCurrentList.indexOf(itemToGoTo).let {
            if (it < 0) {
                triggerShowSnackBarEvent(Util.context.getString(R.string.error_search_material_from_qr))
                triggerGoBackEvent()
                return 0
            }

            return@let it
        }
    }

    fun resetDialog() {
        setDialogState(DialogState.None)
    }

    /**
     * Tab 1 is wrapped under one fixed "DESCRIPTION" header so it renders as a single section. An
     * unknown tab gets an empty map here, whereas getCurrentMaterialList falls back to the group
     * list.
     */
    fun getCurrentMaterialMap(): Map<MaterialHeader, List<T>> {
        return when (mState.value.selectedTab) {
            0 -> mapMaterialListByArticleGroup()
            1 -> mapOf(MaterialHeader("DESCRIPTION") to getDescriptionList())
            2 -> mapMaterialListByLocation()
            else -> emptyMap()
        }
    }

    /**
     * Only the group and location tabs have collapsible headers; clicks on the description tab do
     * nothing.
     */
    fun onClickHeader(header: MaterialHeader) {
        when (mState.value.selectedTab) {
            0 -> onClickGroupArticlesHeader(header)
            1 -> {}
            2 -> onClickLocationsHeader(header)
            else -> {}
        }
    }

    fun headerIsCollapsed(header: MaterialHeader): Boolean {
        return when (mState.value.selectedTab) {
            0 -> groupArticlesHeaderIsCollapsed(header)
            1 -> false
            2 -> locationsHeaderIsCollapsed(header)
            else-> false
        }
    }

    fun setDialogState(dialogState: DialogState) {
        mState.update {
            it.copy(dialogState = dialogState)
        }
    }

    // GoBack
    fun onGoBackEventConsumed() {
        mState.update {
            it.copy(goBackEvent = consumed)
        }
    }
    // Set Values

    open fun setCategoryList(category: List<Category>) {
        mState.update {
            it.copy(categoryList = category)
        }
    }

    open fun setFamilyList(category: List<Category>) {
        mState.update {
            it.copy(familyList = category)
        }
    }

    /**
     * Appends without removing duplicates, so adding the same category twice lists it twice.
     */
    open fun addToFamilyList(category: List<Category>) {
        mState.update {
            it.copy(familyList = it.familyList + category)
        }
    }

    open fun setGroupList(category: List<Category>) {
        mState.update {
            it.copy(groupList = category)
        }
    }

    open fun addToGroupList(category: List<Category>) {
        mState.update {
            it.copy(groupList = it.groupList + category)
        }
    }

    /**
     * The base version ignores materialData and only stores the text. Subclasses may override it
     * to save the date, and it returns the launched Job.
     */
    open fun onExpirationDateChanged(materialData: MaterialData, newDate: String) = viewModelScope.launch {
        mState.update {
            it.copy(expirationField = newDate)
        }
    }

    // Filters
    fun showFilters() {
        mState.update {
            it.copy(showFilters = true)
        }
    }

    fun hideFilters() {
        mState.update {
            it.copy(showFilters = false)
        }
    }

    fun setCategorySelected(id: String) {
        mState.update {
            it.copy(categorySelected = id)
        }
    }

    fun setFamilySelected(id: String) {
        mState.update {
            it.copy(familySelected = id)
        }
    }

    fun setGroupSelected(id: String) {
        mState.update {
            it.copy(groupSelected = id)
        }
    }

    // set
    protected fun setIsLoading(isLoading: Boolean) {
        mState.update {
            it.copy(isLoading = isLoading)
        }
    }

    protected fun setLastSync(lastSync: Int) {
        mState.update {
            it.copy(lastSync = lastSync)
        }
    }

    protected fun setMaterialList(materialList: List<T>) {
        mState.update {
            it.copy(
                materialList = materialList
            )
        }
    }

    protected fun setIsUpdatingMaterials(isUpdating: Boolean) {
        mState.update {
            it.copy(
                isUpdatingMaterials = isUpdating
            )
        }
    }

    /**
     * Writes the same field as setMaterialListFiltered, but is private so getIndexOfMaterial can
     * append to the filtered list.
     */
    private fun setCurrentMaterialList(list: List<T>) {
        mState.update {
            it.copy(
                materialListFiltered = list
            )
        }
    }

    protected fun setCurrentMaterialQuantities(body: List<MaterialDataQuantity>) {
        mState.update {
            it.copy(currentMaterialQuantities = body)
        }
    }

    protected fun setMaterialListFiltered(newFilteredList: List<T>) {
        mState.update {
            it.copy(materialListFiltered = newFilteredList)
        }
    }

    // Get
    protected fun getCurrentComparator(): Comparator<T> {
        return when (mState.value.orderSelected) {
            OrderBy.NAME_Z_A.name -> compareByDescending { it.name }
            OrderBy.MATERIAL_CODE.name -> compareBy { it.code.toInt() }
            else -> compareBy { it.name }
        }
    }

    /**
     * On the location tab each row is already a single location, so the material is returned
     * alone. Otherwise every row of materialList with the same code is returned, one per location.
     */
    protected fun getMaterialLocations(material: T): List<T> {
        return if (mState.value.selectedTab == 2)
            listOf(material)
        else
            mState.value.materialList.filter { it.code == material.code }
    }

    // Events
    protected fun triggerGoBackEvent() {
        mState.update {
            it.copy(goBackEvent = triggered)
        }
    }

    // Functions
    protected fun getGroupList(): List<T> {
        return mState.value.materialListFiltered.distinctBy { it.code }.map {
            getLocationLessMaterial(it)
        }.sortedWith(
            compareBy<T> { it.groupCode }
                .then(getCurrentComparator())
        )
    }

    private fun triggerDataLoadedEvent() {
        mState.update {
            it.copy(dataLoadedEvent = triggered)
        }
    }

    private fun groupArticlesHeaderIsCollapsed(header: MaterialHeader): Boolean {
        return mState.value.collapsedGroupArticlesHeaders.contains(header)
    }

    /**
     * Toggles the header and stores the choice in the "GROUP_SHARED_PREFERENCES" preferences,
     * keyed by subtitle with the title as value. commit writes synchronously on the calling thread
     * before the in-memory list changes.
     */
    private fun onClickGroupArticlesHeader(header: MaterialHeader) {
        val headers: MutableList<MaterialHeader>
        if (mState.value.collapsedGroupArticlesHeaders.contains(header)) {
            val prefs = Util.setSharedPreferenceEditorForKey("GROUP_SHARED_PREFERENCES")
            prefs.remove(header.subtitle)
            prefs.commit()

            headers = mState.value.collapsedGroupArticlesHeaders.filter { it != header }.toMutableList()
        } else {
            val prefs = Util.setSharedPreferenceEditorForKey("GROUP_SHARED_PREFERENCES")
            prefs.putString(header.subtitle, header.title)
            prefs.commit()

            headers = mState.value.collapsedGroupArticlesHeaders.toMutableList()
            headers.add(header)
        }

        setCollapsedGroupArticlesHeaders(headers)
    }

    /**
     * Same toggle for location headers, but the preference key is the title and the stored value
     * is a fixed string.
     */
    private fun onClickLocationsHeader(header: MaterialHeader) {
        val headers: MutableList<MaterialHeader>
        if (mState.value.collapsedLocationHeaders.contains(header)) {
            val prefs = Util.setSharedPreferenceEditorForKey("LOCATION_SHARED_PREFERENCES")
            prefs.remove(header.title)
            prefs.commit()

            headers = mState.value.collapsedLocationHeaders.filter { it != header }.toMutableList()
        } else {
            val prefs = Util.setSharedPreferenceEditorForKey("LOCATION_SHARED_PREFERENCES")
            prefs.putString(header.title, "X")
            prefs.commit()

            headers = mState.value.collapsedLocationHeaders.toMutableList()
            headers.add(header)
        }

        setCollapsedLocationHeaders(headers)
    }

    private fun locationsHeaderIsCollapsed(header: MaterialHeader) : Boolean {
        return mState.value.collapsedLocationHeaders.contains(header)
    }

    /**
     * Runs on the injected dispatcher. It writes the ratings into the global current inventory
     * registry, if there is one, and into this registry when it is an InventoryRegistry. It then
     * replaces materialList with the rows that match.
     */
    protected open fun onSelectedRatings(selectedRatings: List<String>): Job = viewModelScope.launch(dispatcher) {
        val currentRegistry = Properties.RegistryProperties.currentInventoryRegistry
        currentRegistry?.ratings = selectedRatings
        if (registry is InventoryRegistry)
            registry.ratings = selectedRatings
        setMaterialList(filterByRating(selectedRatings))
    }

    protected open fun getLocationLessMaterial(material: T): T {
        throw UnsupportedOperationException("This method is not supported")
    }

    protected open fun updateCountMaterials(showError: Boolean = true, timerTriggered: Boolean = false) {
        throw UnsupportedOperationException("This method is not supported")
    }

    protected open fun onAddNewMaterials(): Job {
        throw UnsupportedOperationException("This method is not supported")
    }

    /**
     * Only a selection of exactly ["ALL"] keeps the whole list, returned as a copy. ["ALL", "A"]
     * is matched as plain strings, so only rows rated "ALL" or "A" remain.
     */
    private fun filterByRating(selectedRatings: List<String>): List<T> {
        val list = mState.value.materialList

        return if (selectedRatings.size == 1 && selectedRatings[0] == "ALL") {
            list.toMutableList()
        } else {
            list.filter { selectedRatings.contains(it.rating) }
        }
    }

    private fun setCollapsedGroupArticlesHeaders(newHeaders: List<MaterialHeader>) {
        mState.update {
            it.copy(collapsedGroupArticlesHeaders = newHeaders)
        }
    }

    private fun setCollapsedLocationHeaders(newHeaders: List<MaterialHeader>) {
        mState.update {
            it.copy(collapsedLocationHeaders = newHeaders)
        }
    }

    /**
     * A non-numeric or empty order parses to 0, so orders "2", "x", "1" sort as "x", "1", "2".
     * Ties fall back to the selected name or code order.
     */
    private fun getLocationsList(): List<T> {
        val comparator = compareBy<T> { it.order.toIntOrNull() ?: 0 }
            .then(getCurrentComparator())

        return mState.value.materialListFiltered.sortedWith(comparator)
    }

    /**
     * Flattens the location map in header order, so pager positions on tab 2 match the order of
     * the sectioned list.
     */
    private fun getLocationsPagerList(): List<T> {
        val locationList = mutableListOf<T>()
        mapMaterialListByLocation().forEach { entry ->
            locationList.addAll(entry.value)
        }

        return locationList
    }

    /**
     * Shows an info dialog whose accept button returns the dialog state to None.
     */
    private fun showErrorDialog(errorMessage: String) {
        setDialogState(
            DialogState.InfoDialogState(
                dialogTitle = context.getString(R.string.title_dialog_confirmation),
                text = errorMessage,
                onClickAccept = { resetDialog() }
            )
        )
    }

    open fun updateMaterialCount(materialData: T, newQuantity: String): Job {
        throw UnsupportedOperationException("This method is not supported")
    }

    open fun onPageChanged(page: Int) {
        throw UnsupportedOperationException("This method is not supported")
    }

    /**
     * T must be a MaterialData, or the cast throws. It starts loading the stored quantities and
     * sets the expiration field, using "" when the date is null. Both branches below then fire
     * dataLoadedEvent, so the UI is told either way.
     */
    open fun getMaterialData(material: T) {
        val materialData = material as MaterialData
        getMaterialDataQuantities(materialData)
        onExpirationDateChanged(materialData, materialData.expiration ?: "")

        // An unparsable quantity is treated as non-zero
        val isZeroQuantity = try {
            // compareTo ignores scale, so "0.00" counts as zero, where equals would treat it as
            // different from BigDecimal.ZERO.
            BigDecimal(materialData.quantity).compareTo(BigDecimal.ZERO) == 0
        } catch (ex: Exception) {
            false
        }

        if (isZeroQuantity) {
            // A zero count shows "0" in the field and turns the switch on; any other count turns
            // it off and leaves the field alone.
            onQuantityFieldChange("0")
            onSwitchCheckedChange(true)
            triggerDataLoadedEvent()
        } else {
            onSwitchCheckedChange(false)
            triggerDataLoadedEvent()
        }
    }

    open fun onQuantityFieldChange(newValue: String = "") {
        throw UnsupportedOperationException("This method is not supported")
    }

    open fun onClickSync(): Job {
        throw UnsupportedOperationException("This method is not supported")
    }

    open fun onDeleteQuantity(quantity: MaterialDataQuantity, materialData: MaterialData): Job {
        throw UnsupportedOperationException("This method is not supported")
    }

    open fun onPicturesTakenChange(materialData: MaterialData, pictureCount: Int): Job {
        throw UnsupportedOperationException("This method is not supported")
    }

    open fun filterMaterialsList(): Job {
        throw UnsupportedOperationException("This method is not supported")
    }

    /**
     * The remote branch returns right after getRemoteMaterials. The Job from getLocalMaterials is
     * not kept, so the caller cannot wait for it.
     */
    protected open fun getMaterials(remote: Boolean = false) {
        if (remote)
            return getRemoteMaterials()
        getLocalMaterials()
    }

    open fun onClickBack() {
        throw UnsupportedOperationException("This method is not supported")
    }

    open fun getIconsToShowList(): List<MenuEnum> {
        throw UnsupportedOperationException("This method is not supported")
    }

    open fun unitConverter(currentQuantity: String, currentUnit: String, baseQuantity: String, orderUnit: String) {
        throw UnsupportedOperationException("This method is not supported")
    }

    open fun getCurrentUnitPrice(currentUnit: String, orderUnit: String, unitPrice: Float, baseQuantity: String): String {
        throw UnsupportedOperationException("This method is not supported")
    }

    abstract fun getMaterialFromQR(code: String, callback: (material: T?) -> Unit): Job

    open fun getLocalMaterials(): Job {
        throw UnsupportedOperationException("This method is not supported")
    }

    open fun getMaterialDataQuantities(materialData: MaterialData): Job {
        throw UnsupportedOperationException("This method is not supported")
    }

    open fun setMaterialPosition(material: RequestMaterialData, position: Long) {
        throw UnsupportedOperationException("This method is not supported")
    }

    protected open fun getRemoteMaterials() {
        throw UnsupportedOperationException("This method is not supported")
    }

    open fun getFavMaterials(registryId: Long): Job {
        throw UnsupportedOperationException("This method is not supported")
    }

    /**
     * The exception is thrown inside the launched coroutine, so the call returns a Job and the
     * failure comes out in the coroutine, not at the call site.
     */
    open fun getMaterialsByGroup(group: String, registryId: Long): Job {
        return viewModelScope.launch(dispatcher) {
            throw UnsupportedOperationException("This method is not supported")
        }
    }

    open fun onExitCountScreen(material: T) {
        throw UnsupportedOperationException("This method is not supported")
    }

    open fun markMaterialAsFav(material: T) {
        throw UnsupportedOperationException("This method is not supported")
    }

    protected var isGetMaterialsJobExecuting = false
    var getMaterialsJob: Job? = null
    protected var updateCountJob: Job? = null

    open fun getSideMaterial(material: T, side: Int): T {
        throw UnsupportedOperationException("This method is not supported")
    }

    /**
     * Carries the material as event content until onUpdateMaterial2 sets it back to consumed.
     */
    fun triggerUpdateMaterial2(material: T) {
        mState.update {
            it.copy(updateMaterial2 = triggered(material))
        }
    }

    fun onUpdateMaterial2() {
        mState.update {
            it.copy(updateMaterial2 = consumed())
        }
    }

    open fun getIsFirstAndIsLast(material: T): Pair<Boolean, Boolean> {
        throw UnsupportedOperationException("This method is not supported")
    }

    /**
     * Replaces the row with the same id in materialList. An id that is not there gives index -1,
     * so the assignment throws into the empty catch and the state stays as it was.
     */
    fun updateMaterialList(material: T) {
        try {
            val list = mState.value.materialList.toMutableList()
            val index = list.indexOfFirst {
                it.id == material.id
            }
            list[index] = material
            setMaterialList(list)
        } catch (ex: Exception) {}
    }

    /**
     * Rounds to 2 decimals with HALF_EVEN: 3 × 1.235 = 3.705 becomes "3.70", while 3 × 1.245 =
     * 3.735 becomes "3.74".
     */
    fun getTotalPrice(quantity: BigDecimal, unitPrice: BigDecimal): String {
        return quantity.multiply(unitPrice).setScale(2, RoundingMode.HALF_EVEN).toString()
    }

    open fun saveData(materialData: T) {
        throw UnsupportedOperationException("This method is not supported")
    }
}
