/*
 * Serialises a Traceabilitys to a JSON string with Gson and parses one back, creating a new Gson
 * on every call.
 */
package com.tortaro.barcelo.persistence

import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.tortaro.barcelo.model.module.Traceabilitys

class Converters {
    fun fromUserAttr(value: String): Traceabilitys? =  Gson().fromJson(value, object : TypeToken<Traceabilitys>() {}.type)

    fun toUserAttr(traceabilitys: Traceabilitys?): String = Gson().toJson(traceabilitys)
}
