/*
 * Sends an inventory registry to the remote repository and maps the reply back onto it. First the
 * registry's date string is parsed and passed to Util.convertDate with the device zone and UTC. It
 * is then reformatted with the same dd/MM/yyyy HH:mm pattern into a copy of the registry. That
 * copy is wrapped in a request with the current user properties. On success, the server's uuid,
 * inventory id and epoch-millis date are copied onto the registry, with the date converted back
 * from UTC to the device zone.
 */
package com.tortaro.barcelo.feature_registry.domain.use_cases.inventories

import com.tortaro.barcelo.feature_base.di.RemoteInventoryRegistryRepository
import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CreatePartialInventoryRequest
import com.tortaro.barcelo.feature_registry.domain.model.inventory.CreatePartialInventoryResponse
import com.tortaro.barcelo.feature_registry.domain.model.inventory.InventoryRegistry
import com.tortaro.barcelo.feature_registry.domain.repository.RegistryRepository
import com.tortaro.barcelo.util.Util
import java.text.SimpleDateFormat
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Date
import java.util.TimeZone
import javax.inject.Inject

class UpdateRemoteInventoryRegistry @Inject constructor(
    @RemoteInventoryRegistryRepository private val remoteRepository: RegistryRepository
) {
    suspend operator fun invoke(
        registry: InventoryRegistry
    ): CustomResponse<InventoryRegistry> {
        //Parte el tiempo para obtener la fecha y la hora en formato "dd/MM/yyyy HH:mm"
        val formatterToDate = DateTimeFormatter.ofPattern("dd/MM/yyyy HH:mm")
        // If the date cannot be parsed, runCatching yields null and the current time is used
        // instead.
        val dateTemp =
            runCatching { SimpleDateFormat("dd/MM/yyyy HH:mm").parse(registry.date) }.getOrNull()
        val instant = dateTemp?.toInstant() ?: Date().toInstant()
        val locale = LocalDateTime.ofInstant(instant, ZoneId.of(TimeZone.getDefault().id))
        val currentTimeZone = TimeZone.getDefault().id //Recoge la zona horaria del dispositivo actual.
        val localDateTime = Util.convertDate(locale, currentTimeZone, "UTC")
        val request =
            CreatePartialInventoryRequest(
                user = UserProperties.user,
                locale = UserProperties.locale,
                inventoryRegistry = registry.copy(date = formatterToDate.format(localDateTime)),
                name = UserProperties.userDisplay
            )
        val (body, errorCode) =
            remoteRepository.updateRegistry(request)
        // Error code 7 returns the original registry, with its unconverted date, instead of a null
        // body.
        if (errorCode == 7){ return CustomResponse(registry,errorCode)}
        if (errorCode == 0 && body is CreatePartialInventoryResponse) {
            val localDateLocalDateTime =
                LocalDateTime.ofInstant(Date(body.date).toInstant(), ZoneId.of("UTC"))
            val currentTimeZone = TimeZone.getDefault().id //Recoge la zona horaria del dispositivo actual.
            val localDateTime = Util.convertDate(localDateLocalDateTime, "UTC", currentTimeZone)
            // A server date of 0 keeps the registry's own date string rather than formatting the
            // epoch start.
            val date:String = (if (body.date != 0L) {
                formatterToDate.format(localDateTime)
            } else registry.date)!!
            return CustomResponse(
                body = registry.copy(
                    id = body.uuid,
                    uuid = body.uuid,
                    inventoryId = body.inventoryId,
                    date = date
                ),
                errorCode = errorCode
            )
        }
        // Any other error code, or a success whose body is not a CreatePartialInventoryResponse,
        // yields a null body carrying that code.
        return CustomResponse(body = null, errorCode = errorCode)
    }
}
