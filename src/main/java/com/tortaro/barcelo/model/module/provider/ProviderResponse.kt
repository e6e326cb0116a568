/*
 * Represents one provider; equality and hash depend only on code, so entries differing in name,
 * cif or flags count as duplicates.
 */
package com.tortaro.barcelo.model.module.provider

data class ProviderResponse(
    var code: String,
    var name: String?,
    var cif: String?,
    var isInCurse: Boolean = false,
    var isFavorite: Boolean = false,
) {
    override fun equals(other: Any?): Boolean {
        return if (other is ProviderResponse) {
            this.code == other.code
        } else {
            false
        }
    }

    override fun hashCode(): Int {
        return code.hashCode()
    }

    /**
     * Yields Any's default text, the class name plus hex of the code-based hash, instead of
     * listing the fields.
     */
    override fun toString(): String {
        return super.toString()
    }
}
