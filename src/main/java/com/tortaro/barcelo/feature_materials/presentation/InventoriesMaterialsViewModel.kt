/*
 * Drives the counting screen for the materials of one inventory registry, all on the IO dispatcher
 * and all through the shared mState. At creation it loads the materials, starts a repeating timer
 * that pushes counts to the remote side, and works out how long ago the last sync was. Every load
 * or change of ratings, filter, query or material set goes through filterMaterialsList. That
 * method decides which materials are visible, sorts them and then rebuilds the three tab lists.
 * Moving between pages saves the current material's count and waits for it before the next
 * material is shown. Remote count updates are serialized through updateCountJob, and each success
 * stores the sync time that onClickSync and the sync colour read.
 */
package com.tortaro.barcelo.feature_materials.presentation

import androidx.lifecycle.viewModelScope
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.core.R
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_base.domain.model.MenuEnum
import com.tortaro.barcelo.feature_base.util.TimedExecutioner
import com.tortaro.barcelo.feature_materials.domain.model.LastMaterialSync
import com.tortaro.barcelo.feature_materials.domain.model.MaterialData
import com.tortaro.barcelo.feature_materials.domain.model.MaterialDataQuantity
import com.tortaro.barcelo.feature_materials.domain.model.OrderMaterialGroup
import com.tortaro.barcelo.feature_materials.domain.model.Rating
import com.tortaro.barcelo.feature_materials.domain.use_cases.InventoryMaterialsUseCases
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.model.FieldState
import com.tortaro.barcelo.service.Jobs
import com.tortaro.barcelo.util.Properties
import com.tortaro.barcelo.util.Util
import dagger.assisted.Assisted
import dagger.assisted.AssistedInject
import de.palm.composestateevents.triggered
import java.math.BigDecimal
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

/**
 * The three group indices 0, 1 and 2 are the same keys that calculateCurrentMaterialListPart1 to
 * Part3 write into orderMaterialGroupLists, so the group tab, the description tab and the location
 * pager each line up with one entry.
 */
class InventoriesMaterialsViewModel @AssistedInject constructor(
    val inventoryMaterialsUseCases: InventoryMaterialsUseCases,
    @Assisted inventoryRegistry: InventoryRegistry
) : BaseMaterialsViewModel<MaterialData, InventoryRegistry>(
    registry = inventoryRegistry,
    orderMaterialGroupMap = mapOf(
        0 to OrderMaterialGroup(R.drawable.ic_products, R.string.textview_filter_by_group),
        1 to OrderMaterialGroup(R.drawable.ic_description, R.string.textview_filter_by_description),
        2 to OrderMaterialGroup(R.drawable.ic_location, R.string.textview_filter_by_location)
    ),
    dispatcher = Dispatchers.IO,
    context = Util.context
) {

    /**
     * Each material in the list as it stands now gets its own child coroutine. The async only
     * completes once all its children finish, so await returns after every save is done.
     */
    private suspend fun saveMaterials() = viewModelScope.async(dispatcher) {
        mState.value.materialList.forEach {
            launch {
                inventoryMaterialsUseCases.saveMaterialData(it)
            }
        }
    }.await()

    /**
     * Tests the material with its location quantities merged. For example, locations counted "2"
     * and "0.5" give "2.5", which passes COUNTED but not QUANTITY_ZERO. A null or unparsable
     * quantity fails both of those filters and passes PENDING_COUNT only when it is null or empty.
     * Any key not listed, such as "ALL", lets every material through.
     */
    fun materialPassesFilter(material: MaterialData): Boolean {
        val materialWLocation = getLocationLessMaterial(material)

        return when (mState.value.filterSelected) {
            "QUANTITY_ZERO" -> materialWLocation.quantity?.toFloatOrNull() == 0f
            "WITH_EXPIRATION_DATE" -> materialWLocation.expiration?.isNotBlank() == true
            "NEW_MATERIAL" -> materialWLocation.isNew
            "WITH_PICTURES" -> materialWLocation.picturesTaken > 0
            "PENDING_COUNT" -> materialWLocation.quantity.isNullOrEmpty()
            "INVISIBLE" -> materialWLocation.visible.isBlank()
            "COUNTED_MULTIPLE" -> materialWLocation.timesCounted > 1
            "COUNTED" -> materialWLocation.quantity?.toFloatOrNull()?.let { it > 0f } == true
            else -> true
        }
    }

    /**
     * Returns false only when an expiration is entered, the quantity field is blank and the stored
     * quantity is not positive. A null or unparsable stored quantity counts as 0, so expiration
     * filled, field "" and stored "0" give false plus a snackbar.
     */
    private fun expirationDateAndQuantityCorrect(materialData: MaterialData): Boolean {
        if (mState.value.expirationField.isNotBlank()
            && mState.value.quantityField.isBlank()
            && !((materialData.quantity?.toFloatOrNull() ?: 0f) > 0f)
        ) {
            triggerShowCountSnackBarEvent(Util.context.getString(R.string.message_fill_fields_count))
            return false
        }
        return true
    }

    init {
        setIsLoading(true)

        // The registry uuid stored in lastCount tells whether this registry was the last one
        // opened. A different registry calls getMaterials with true and then records its uuid, and
        // reopening the same registry calls it with false.
        if (Properties.RegistryProperties.lastCount != inventoryRegistry.uuid) {
            getMaterials(true)
            Properties.RegistryProperties.lastCount = inventoryRegistry.uuid
        } else {
            getMaterials(false)
        }

        //Create a timer to send remotely the updated material list
        Util.updateRemoteMaterialsTimer = TimedExecutioner(
            { updateCountMaterials(showError = false, timerTriggered = true) },
            interval = 5
        ).apply {
            // The timer callback passes showError false and timerTriggered true, so a failed
            // periodic push shows nothing and only increases lastSync.
            start()
        }

        // Runs after the timer is started and sets lastSync from the stored sync time, or from 30
        // when none exists.
        setupInitialSyncColor()
    }


    /**
     * The three parts run in parallel. Each writes its own index through mState.update, whose
     * compare-and-set retries keep one part from overwriting another's entry. The returned Job
     * completes only when all three children have finished, which filterMaterialsList relies on
     * when it joins.
     */
    private fun calculateCurrentMaterialList() = viewModelScope.launch(dispatcher) {

        launch {
            calculateCurrentMaterialListPart1()
        }

        launch {
            calculateCurrentMaterialListPart2()
        }

        launch {
            calculateCurrentMaterialListPart3()
        }
    }

    // Index 0 of orderMaterialGroupLists holds the group tab's list.
    private fun calculateCurrentMaterialListPart1() = setOrderMaterialGroupList(0, getGroupList())

    // Index 1 holds the description tab's list.
    private fun calculateCurrentMaterialListPart2() = setOrderMaterialGroupList(1, getDescriptionList())

    // Index 2 holds the locations pager's list.
    private fun calculateCurrentMaterialListPart3() = setOrderMaterialGroupList(2, getLocationsPagerList())

    /**
     * Map plus replaces any earlier list under the same index rather than appending to it.
     */
    private fun setOrderMaterialGroupList(index: Int, list: List<MaterialData>) {
        mState.update { it.copy(orderMaterialGroupLists = it.orderMaterialGroupLists + (index to list)) }
    }

    /**
     * The checks run in a fixed order: filter first, then the invisible rule, then the query. The
     * query match ignores case on name or code, and an empty query matches every material because
     * contains("") is true.
     */
    private suspend fun isMaterialVisible(material: MaterialData, showInvisibleMaterials: Boolean): Boolean {
        if (!materialPassesFilter(material)) return false

        // Materials without visibility and without quantity are hidden unless invisible ones are shown
        if (!showInvisibleMaterials && (material.visible.isBlank() && material.quantity.isNullOrBlank())) return false

        val query = mState.value.query.value

        return material.name.contains(query, true) || material.code.contains(query, true)
    }

    /**
     * Deletes the images stored for this material id under the "MaterialData" key and fires the
     * event that lets the screen drop its shown images.
     */
    private suspend fun onDeleteQuantityFollowUp(materialData: MaterialData) {
        inventoryMaterialsUseCases.deleteImages.invoke(materialData.id.toString(), "MaterialData")

        mState.update { it.copy(removeImagesEvent = triggered) }
    }

    // One coroutine per material; the caller's scope waits for every save.
    private suspend fun addNewMaterialsEntries(materialsToSave: List<MaterialData>) = coroutineScope {
        materialsToSave.forEach {
            launch { inventoryMaterialsUseCases.saveMaterialData(it) }
        }
    }

    private fun showLocalMaterialsMessage(localMaterialsResponse: CustomResponse<List<MaterialData>>) {
        // Sums picturesTaken over all local materials, e.g. 2, 0 and 3 give 5, and overwrites the
        // shared count; an empty body sets it to zero.
        Properties.ImagesProperties.imageCount = localMaterialsResponse.body.orEmpty().sumOf { it.picturesTaken }
    }

    private fun updateCountMaterialsSuccessful() =
        // Jobs scope: the answer may arrive after leaving the list has cleared viewModelScope.
        Jobs.get().launch(dispatcher) {
            // Resetting lastSync to 0 marks a fresh sync. The stored time is whole seconds since
            // the epoch, truncated to Int.
            setLastSync(0)
            inventoryMaterialsUseCases.saveLastMaterialSync(
                (System.currentTimeMillis() / 1000).toInt(), registry.id
                )
        }

    /**
     * Concatenates the per-location lists in the map's iteration order, giving the flat list that
     * the location pager and tab index 2 use.
     */
    fun getLocationsPagerList(): List<MaterialData> {
        val list = mutableListOf<MaterialData>()
        mapMaterialListByLocation().forEach {
            list.addAll(it.value)
        }
        return list
    }

    /**
     * lastSync is in whole minutes, with integer division. For example, a stored time of 1000 and
     * a current time of 1750 give 750 seconds, and 750 / 60 = 12. Without a stored sync it is set
     * to 30.
     */
    private fun setupInitialSyncColor() =
        viewModelScope.launch(dispatcher) {
            val lastMaterialSync: LastMaterialSync? =
                inventoryMaterialsUseCases.getLastMaterialSync(registry.id).body
            setLastSync(
                if (lastMaterialSync != null) {
                    val currentTimestamp = (System.currentTimeMillis() / 1000).toInt()
                    val timeLastSyncSecs = currentTimestamp - lastMaterialSync.lastSyncTime
                    timeLastSyncSecs / 60
                } else {
                    30
                }
            )
        }

    /**
     * The shared list of updated materials is emptied so it does not carry over. Any exception
     * thrown while stopping the timer is swallowed so that clearing still finishes.
     */
    override fun onCleared() {
        super.onCleared()

        //clear the material update list
        Properties.MaterialsProperties.lastUpdatedList = arrayListOf()

        try {
            Util.updateRemoteMaterialsTimer.stop()
        } catch (e: Exception) {/*Do Nothing*/
        }
    }

    override fun getRemoteMaterials() {
        // The flag is raised before the launch so that a getLocalMaterials started meanwhile
        // returns early instead of overwriting the remote list.
        isGetMaterialsJobExecuting = true
        getMaterialsJob = viewModelScope.launch(dispatcher) {
            val responseGetMaterials = inventoryMaterialsUseCases.getMaterialsUseCase(
                registry.id,
                registry.uuid,
                UserProperties.user,
                UserProperties.locale,
                registry.codeCenter,
                registry.codeWarehouse,
                registry.codeStockType
            )

            // 6: no internet connection, the local registries are used
            if (responseGetMaterials.errorCode == 6) {
                // With code 6 the snackbar is shown, but the else branch below still reads the
                // body, so the materials and ratings returned with that code are loaded.
                triggerShowSnackBarEvent(
                    Util.context.getString(R.string.error_no_internet_connection)
                        +". "+Util.context.getString(R.string.info_using_local_registries)
                )
            }

            if (responseGetMaterials.errorCode != 0
                && responseGetMaterials.errorCode != 6
            ) {
                triggerShowSnackBarEvent(Util.context.getString(R.string.error_unknow))
            }
            else {
                //load the material list
                setMaterialList(
                    (responseGetMaterials.body!!["MATERIALS"] as List<*>).filterIsInstance<MaterialData>()
                )

                //load the rating list
                val ratingList = (responseGetMaterials.body!!["RATINGS"] as List<*>).filterIsInstance<Rating>()
                // A registry with no ratings yet asks the user when more than two are offered. For
                // example, 3 ratings open the dialog, while 2 select "ALL" directly. A registry
                // that already has ratings also loads the new materials and reapplies its own
                // ratings. When the dialog opens, no filtering runs here until the user chooses.
                if (registry.ratings.isEmpty()) {
                    if (ratingList.size > 2) {
                        mState.update { it.copy(showRatingsDialog = ratingList) }
                    } else {
                        onSelectedRatings(listOf("ALL")).join()
                    }
                } else {
                    setNewMaterialList(
                        (responseGetMaterials.body!!["NEW_MATERIALS"] as List<*>).filterIsInstance<MaterialData>()
                    )
                    onSelectedRatings(registry.ratings).join()
                }
            }
            // Loading and the executing flag are cleared only after the joined rating selection,
            // including its save and filtering, has finished.
            setIsLoading(false)
            isGetMaterialsJobExecuting = false
        }
    }

    /**
     * Saves every material before refiltering. Joining the filter makes the returned Job complete
     * only once the tab lists are rebuilt, which is why getRemoteMaterials can join it.
     */
    override fun onSelectedRatings(selectedRatings: List<String>) =
        viewModelScope.launch(dispatcher) {
            super.onSelectedRatings(selectedRatings)

            saveMaterials()
            filterMaterialsList().join()
        }

    override fun getLocalMaterials(): Job {
        return viewModelScope.launch(dispatcher) {
            // Skips the whole local load while a remote load is running.
            if (isGetMaterialsJobExecuting) return@launch

            val materialsLocal = inventoryMaterialsUseCases.getLocalMaterials(registry.id)
            // The image count is computed in a parallel child, so it does not delay setting the
            // list.
            launch {
                showLocalMaterialsMessage(materialsLocal)
            }
            setMaterialList(materialsLocal.body.orEmpty())
            filterMaterialsList()
        }
    }

    /**
     * Merges all location entries into one copy. Quantities are summed as BigDecimal so that
     * decimals stay exact: "0.1" and "0.2" give "0.3". Unparsable or null entries are skipped, and
     * if none parse, quantity becomes null. The expiration is the last non-blank one, and
     * timesCounted is the total. With no locations the result is null quantity, null expiration
     * and 0 counts.
     */
    override fun getLocationLessMaterial(material: MaterialData): MaterialData {
        return getMaterialLocations(material).let { locations ->
            material.copy(
                quantity = locations
                    .mapNotNull { it.quantity?.toBigDecimalOrNull() }
                    .takeIf { it.isNotEmpty() }
                    ?.fold(BigDecimal.ZERO) { acc, decimal ->
                        acc.add(decimal)
                    }?.toPlainString(),
                expiration = locations
                    .map { it.expiration }
                    .lastOrNull { !it.isNullOrBlank() },
                timesCounted = locations.sumOf { it.timesCounted }
            )
        }
    }

    override fun onClickSync() = viewModelScope.launch(dispatcher) {
        val lastSyncDate: LastMaterialSync? =
            inventoryMaterialsUseCases.getLastMaterialSync(registry.id).body

        val message = when (lastSyncDate != null) {
            true -> {
                // The stored seconds are widened to Long before being multiplied by 1000, because
                // the product would overflow an Int. The date is formatted in the device's default
                // locale and time zone.
                val dateLastSync = Date(lastSyncDate.lastSyncTime.toLong()*1000)
                val fechaFormateada = SimpleDateFormat("dd/MM/yyyy HH:mm").format(dateLastSync)
                Util.context.getString(
                    R.string.text_dialog_sync_materials,
                    fechaFormateada
                )
            }
            false -> Util.context.getString(R.string.text_not_sync)
        }

        // The dialog text goes out as the payload of a one-shot event.
        mState.update { it.copy(showLastSyncTimeDialogEvent = triggered(message)) }
    }

    /**
     * The returned Deferred lets onPageChanged wait until the count is stored before it switches
     * material.
     */
    override fun updateMaterialCount(materialData: MaterialData, newQuantity: String): Deferred<Unit> =
        viewModelScope.async(dispatcher) {

            // The field is cleared before the request, so it is already empty whatever the
            // response.
            onQuantityFieldChange("")
            val response =
                inventoryMaterialsUseCases.updateMaterialQuantity(
                    material = materialData,
                    newQuantity = newQuantity
                )

            if (response.errorCode != 0) {
                when (response.errorCode) {
                    // 8: the quantity is too high
                    8 -> {
                        triggerShowCountSnackBarEvent(Util.context.getString(R.string.error_quantity_too_high))
                    }
                    else -> triggerShowCountSnackBarEvent(Util.context.getString(R.string.error_update_quantity))
                }
                return@async
            } else {
                // The shown material object is changed in place, not replaced, so other holders of
                // the same instance see the new count at once.
                val updatedMaterial = response.body!!["MATERIAL"] as MaterialData

                //update the material on the screen
                mState.value.materialList.find {
                    it.id == materialData.id
                }?.let {
                    it.timesCounted = updatedMaterial.timesCounted
                    it.quantity = updatedMaterial.quantity
                }

                //update the material quantities
                (response.body!!["QUANTITIES"] as List<*>).filterIsInstance<MaterialDataQuantity>().also {
                    setCurrentMaterialQuantities(it)


                    // An empty quantity list means the material has no counts left, so its images
                    // are deleted and its picture count is reset to 0.
                    if (it.isEmpty()) {
                        //we reset the material quantities so we must reset the image counter as well
                        inventoryMaterialsUseCases.deleteImages(materialData.id.toString(), "MaterialData")
                        mState.update { state -> state.copy(removeImagesEvent = triggered) }
                        onPicturesTakenChange(materialData, 0)
                    }

                    // A count of zero, such as "0" or "0.0", puts "0" back into the field and
                    // clears the expiration date.
                    if(newQuantity.isNotBlank() && newQuantity.toFloatOrNull() == 0f){
                        onQuantityFieldChange("0")
                        onExpirationDateChanged(materialData, "")
                    }
                }
            }
        }

    /**
     * A null body is treated as an empty quantity list.
     */
    override fun getMaterialDataQuantities(materialData: MaterialData) =
        viewModelScope.launch(dispatcher) {
            val list =
                inventoryMaterialsUseCases.getMaterialDataQuantities(
                    material = materialData
                ).body.orEmpty()

            setCurrentMaterialQuantities(list)
        }

    /**
     * The remaining list is computed from the state before the deletion. If it becomes empty, the
     * switch turns off, the field is cleared and the images are deleted in a child coroutine,
     * while the list is updated at once.
     */
    override fun onDeleteQuantity(quantity: MaterialDataQuantity, materialData: MaterialData) =
        viewModelScope.launch(dispatcher) {
            val response =
                inventoryMaterialsUseCases.deleteMaterialDataQuantity(
                    quantity, materialData
                )

            if (response.errorCode == 0) {
                val newList =
                    state.value.currentMaterialQuantities.filter { it.id != quantity.id }

                if (newList.isEmpty()) {
                    //if there's no more quantities for the material
                    onSwitchCheckedChange(false)
                    onQuantityFieldChange("")
                    launch { onDeleteQuantityFollowUp(materialData) }
                }

                setCurrentMaterialQuantities(newList)
            } else {
                triggerShowSnackBarEvent(Util.context.getString(R.string.error_update_quantity))
            }
        }

    override fun onExpirationDateChanged(materialData: MaterialData, newDate: String) =
        viewModelScope.launch(dispatcher) {
            // The in-place list update and the base class handling both happen only when the
            // callback reports code 0. Any other code leaves the date unchanged and shows a
            // snackbar.
            inventoryMaterialsUseCases.saveExpirationDate(materialData, newDate) { error ->
                if (error.code == 0) {
                    mState.value.materialList.find {
                        it.id == materialData.id
                    }?.let {
                        it.expiration = newDate
                    }
                    super.onExpirationDateChanged(materialData, newDate)
                } else {
                    triggerShowCountSnackBarEvent(Util.context.getString(R.string.error_update_expiration_date))
                }
            }
        }

    //job that updates the material count remotely
    override fun updateCountMaterials(showError: Boolean, timerTriggered: Boolean) {
        // Only one remote update runs at a time. The job is cleared inside the callback, so any
        // call made before the callback runs returns without doing anything. It starts only once
        // stored, so a callback that answers at once clears it after, not before.
        if (updateCountJob != null) return
        // Jobs scope: leaving the list (onClickBack) clears viewModelScope at once.
        updateCountJob = Jobs.get().launch(dispatcher, CoroutineStart.LAZY) {
            // Sends the material list as it is when the job starts, together with the registry and
            // the user settings.
            inventoryMaterialsUseCases.updateCountMaterials(
                user = UserProperties.user,
                locale = UserProperties.locale,
                inventoryRegistry = registry,
                materialList = mState.value.materialList
            ) { error ->
                val end = { updateCountJob = null; setIsUpdatingMaterials(false) }
                if (error.code != 0) {
                    if (timerTriggered) {
                        // Only timer runs age the sync on failure: a lastSync of 12 becomes 17.
                        setLastSync(mState.value.lastSync + 5)
                    }

                    if (showError) {
                        triggerShowSnackBarEvent(
                            Util.context.getString(R.string.error_update_material_remote)
                        )
                    }
                    end()
                } else {
                    // The sync ends once its time is stored, so a message waiting for the end
                    // reads that time.
                    updateCountMaterialsSuccessful().invokeOnCompletion { end() }
                }
            }
        }
        updateCountJob?.start()
    }

    /**
     * Invisible materials are allowed when a query is typed or the INVISIBLE filter is chosen. The
     * awaitAll results keep the order of materialList, so filterIndexed can pair each result with
     * its material by index.
     */
    override fun filterMaterialsList() = viewModelScope.launch(dispatcher) {
        setIsLoading(true)

        val shouldFilterByInvisible = mState.value.query.value.isNotBlank()
                || mState.value.filterSelected == "INVISIBLE"

        val materialList = mState.value.materialList
        val isVisibleCheck = materialList.map {
            async(dispatcher) { isMaterialVisible(it, shouldFilterByInvisible) }
        }.awaitAll()

        setMaterialListFiltered(
            materialList.filterIndexed { index, _ ->
                isVisibleCheck[index]
            }.sortedWith(getCurrentComparator())
        )

        // Loading stays on until all three tab lists are rebuilt.
        calculateCurrentMaterialList().join()
        setIsLoading(false)
    }

    /**
     * Pushes the counts without showing an error snackbar on failure.
     */
    override fun onClickBack() = updateCountMaterials(false)

    /**
     * The ratings icon appears when ratings exist and are not exactly ["ALL"]. ["A"] and
     * ["ALL","B"] show it, while [] and ["ALL"] do not. The size check comes first, so index 0 is
     * read only when the list has exactly one entry.
     */
    override fun getIconsToShowList(): List<MenuEnum> {

        val iconList = arrayListOf(MenuEnum.SYNC)

        if ((state.value.registry.ratings.size != 1 || state.value.registry.ratings[0] != "ALL")
            && state.value.registry.ratings.isNotEmpty()
        ) {
            iconList.add(MenuEnum.RATINGS)
        }

        if (state.value.filterSelected != "ALL") {
            iconList.add(MenuEnum.FILTER_ACTIVE)
        } else {
            iconList.add(MenuEnum.FILTER)
        }


        iconList.add(MenuEnum.BACK)

        return iconList
    }

    /**
     * Without a current material, exit is always allowed. A valid material sends its count only
     * when going back. An invalid one is fixed by clearing its expiration and counting when exit
     * is forced, and otherwise exit is refused.
     */
    override fun validateExit(goingBack: Boolean, forceExit: Boolean): Boolean {
        var exiting = true
        mState.value.currentMaterial?.let { material ->
            if (expirationDateAndQuantityCorrect(material)) {
                if (goingBack) updateMaterialCount(
                    material,
                    mState.value.quantityField
                )
            } else {
                if (forceExit) {
                    onExpirationDateChanged(material, "")
                    updateMaterialCount(
                        material,
                        mState.value.quantityField
                    )
                } else {
                    exiting = false
                }
            }
        }

        return exiting
    }

    /**
     * The current material is saved before the page changes, and the update is awaited so that the
     * next material is not shown over a pending save.
     */
    override fun onPageChanged(page: Int) {
        viewModelScope.launch(dispatcher) {
            setIsLoading(true)

            mState.value.currentMaterial?.let { currentMaterial ->
                if(!expirationDateAndQuantityCorrect(currentMaterial)){
                    onExpirationDateChanged(currentMaterial, "")
                }
                val jobUpdateCount = updateMaterialCount(
                    currentMaterial,
                    mState.value.quantityField
                )
                jobUpdateCount.await()
            }

            onQuantityFieldChange("")
            setCurrentMaterialQuantities(emptyList())
            onSwitchCheckedChange(false)

            // A page outside the current list ends the screen with a go-back event and leaves
            // early, clearing loading first.
            getCurrentMaterialList().getOrNull(page)?.let {
                setCurrentMaterial(it)
            } ?: run {
                triggerGoBackEvent()
                setIsLoading(false)
                return@launch
            }

            mState.value.currentMaterial?.let {
                getMaterialLocations(it).also { locationList ->
                    if (locationList.size > 1) {
                        setCurrentMaterialLocations(locationList)
                    } else {
                        getMaterialData(it)
                    }
                }
            }

            //clean the search query
            mState.update { it.copy(query = FieldState("")) }
            setIsLoading(false)
        }
    }

    override fun onQuantityFieldChange(newValue: String) {

        // Only the first dot separates the whole part from the fraction. The whole part is cut to
        // 9 characters. Further dots in the fraction are removed and the fraction is cut to 3
        // characters, so "5678.9" becomes "56789" and then "567". Empty input gives an empty
        // field.
        val newString = newValue
            .split(".", limit = 2)
            .let {
                // Clean all characters different than digits
                var newString = Util.cleanStringDigitsOnly(it[0])

                // if its an int handle the excess of digits
                if (newString.length >= 9) {
                    newString = newString.substring(0, 9)
                }
                if (it.size > 1) {
                    newString += "."
                    newString += it[1]
                        .replace(".", "")
                        .let { substr ->
                            if (substr.length > 3) substr.subSequence(0, 3).toString()
                            else substr
                        }
                }
                newString
            }
        setQuantityField(newString)
    }

    /**
     * Nothing changes while a location list is shown. Otherwise the count is set both on the given
     * object and on the matching list entry, and the given object is saved.
     */
    override fun onPicturesTakenChange(materialData: MaterialData, pictureCount: Int) =
        viewModelScope.launch(dispatcher) {
            if (mState.value.currentMaterialLocations.isNotEmpty()) {
                return@launch
            }
            materialData.picturesTaken = pictureCount
            // The listed material (the rows of the group and description tabs are copies of it)
            // gets the count too, for the filter.
            mState.value.materialList.find { it.id == materialData.id }?.picturesTaken = pictureCount
            inventoryMaterialsUseCases.saveMaterialData(materialData)
        }

    override fun onAddNewMaterials() = viewModelScope.launch(dispatcher) {
        setIsLoading(true)

        // New materials are appended before the new list is emptied. The copy taken just before
        // emptying is what gets saved.
        setMaterialList(mState.value.materialList.plus(mState.value.newMaterialList))

        val newMaterialsEntries = mState.value.newMaterialList

        setNewMaterialList(emptyList())

        // Saving finishes before the refilter starts. That refilter manages its own loading flag,
        // and it is not joined here.
        async {
            addNewMaterialsEntries(newMaterialsEntries)
        }.await()

        filterMaterialsList()
        setIsLoading(false)
    }

    /**
     * The use case resolves the scanned code against this registry and returns the result through
     * the callback.
     */
    override fun getMaterialFromQR(code: String, callback: (MaterialData?) -> Unit) =
        viewModelScope.launch(dispatcher) {
            inventoryMaterialsUseCases.getMaterialFromQrCode(
                registry = registry,
                scannedCode = code,
                callback = callback
            )
        }

    /**
     * side is an offset from the material's position, matched by id. For example, -1 is the
     * previous material and +1 the next. An index out of range throws, the exception is caught and
     * the same material is returned, which also happens when the id is not in the list.
     */
    override fun getSideMaterial(material: MaterialData, side: Int): MaterialData {
        val list = getCurrentMaterialList()
        val idx = list.indexOfFirst { it.id == material.id }
        return if (idx != -1) {
            try {
                list[idx + side]
            } catch (e: Exception) {
                material
            }
        } else {
            material
        }
    }

    /**
     * Unlike getSideMaterial, this matches with indexOf, that is, with equals. A material not
     * found gives index -1 and so (false, false), except on an empty list, where size - 1 is also
     * -1 and the result is (false, true).
     */
    override fun getIsFirstAndIsLast(material: MaterialData): Pair<Boolean, Boolean> =
        getCurrentMaterialList().indexOf(material).let {
            Pair(it == 0 , it == getCurrentMaterialList().size - 1)
        }

    /**
     * The material is saved, merged into the list and refiltered before validateExit runs. With
     * goingBack and forceExit both false, validateExit sends no count. It only shows the snackbar
     * for an invalid expiration, and its result is ignored here.
     */
    override fun onExitCountScreen(material: MaterialData) {
        viewModelScope.launch(dispatcher) {
            inventoryMaterialsUseCases.saveMaterialData(material)
            updateMaterialList(material)
            filterMaterialsList()
            validateExit(goingBack = false, forceExit = false)
        }
    }

    override fun saveData(material: MaterialData) {
        // A null quantity is sent as an empty string.
        updateMaterialCount(material, material.quantity ?: "")
    }

}
