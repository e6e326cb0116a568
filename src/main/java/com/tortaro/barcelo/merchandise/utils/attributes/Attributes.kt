/*
 * Groups the QualityData enum, which tags an entry as a title or an option.
 */
package com.tortaro.barcelo.merchandise.utils.attributes

class Attributes {

    enum class QualityData { TITLE, OPTION }

}
