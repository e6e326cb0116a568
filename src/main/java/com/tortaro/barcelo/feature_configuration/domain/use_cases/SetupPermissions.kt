/*
 * Loads hotel detail for the user, locale and center held in UserProperties, then sets the
 * permissions in PermissionsUtils from it. The body and error code are returned as received, so
 * callers still see a failure even though permissions were already cleared.
 */
package com.tortaro.barcelo.feature_configuration.domain.use_cases

import com.tortaro.barcelo.config.UserProperties
import com.tortaro.barcelo.feature_base.domain.model.CustomResponse
import com.tortaro.barcelo.feature_configuration.domain.model.DetailHotel
import com.tortaro.barcelo.feature_configuration.domain.model.DetailHotelRequest
import com.tortaro.barcelo.util.PermissionsUtils
import javax.inject.Inject

class SetupPermissions @Inject constructor(
    private val getHotelDetail: GetHotelDetail
) {
    suspend operator fun invoke(): CustomResponse<Any?> {
        val getHotelResponse = getHotelDetail(
            DetailHotelRequest(
                user = UserProperties.user,
                locale = UserProperties.locale,
                center = UserProperties.codeCenter
            )
        )

        // A body of another type, or no body, is handled like a non-zero code: permissions are set
        // to null.
        val body = getHotelResponse.body as? DetailHotel
        if (body != null) {
            if (body.code == 0) {
                PermissionsUtils.setPermission(body.centers.permissionModel)
            } else {
                PermissionsUtils.setPermission(null)
            }
        } else {
            PermissionsUtils.setPermission(null)
        }
        return CustomResponse(getHotelResponse.body, getHotelResponse.errorCode)
    }
}
