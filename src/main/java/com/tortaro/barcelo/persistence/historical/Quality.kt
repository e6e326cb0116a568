/*
 * Holds quality-check readings as mutable text fields; every field defaults to an empty string, so
 * an instance can be built without arguments.
 */
package com.tortaro.barcelo.persistence.historical

data class Quality(

    var cantidad_peso: String = "",
    var embalaje_apto: String = "",
    var fecha_caducidad: String = "",
    var identificacion_empresa: String ="",
    var numero_lote: String="",
    var precio: String="",
    var temperatura_congelados: String = "",
    var temperatura_refrigerados: String ="",
    var transporte: String =""

)
