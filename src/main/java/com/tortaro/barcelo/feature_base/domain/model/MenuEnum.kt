/*
 * Lists the menu actions; FILTER and INCIDENCE each have an active variant.
 */
package com.tortaro.barcelo.feature_base.domain.model

enum class MenuEnum {
    BACK, COMMENT, SEND, FILTER, FILTER_ACTIVE, INCIDENCE, INCIDENCE_ACTIVE, TRACEABILITY, EMAIL, SYNC,RATINGS
}
