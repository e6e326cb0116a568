/*
 * Empty open base class that TransferMaterial extends, declaring no members.
 */
package com.tortaro.barcelo.persistence.transferMaterial

open class TransferMaterialData
