/*
 * Data class pairing an id with its description, so equality and hashing compare both fields.
 */
package com.tortaro.barcelo.merchandise.entries.material.model

data class MaterialUnit(var id: String,
                        var description: String)
