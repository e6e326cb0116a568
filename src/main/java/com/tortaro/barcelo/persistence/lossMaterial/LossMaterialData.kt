/*
 * Empty open base type that LossMaterial extends, with no members.
 */
package com.tortaro.barcelo.persistence.lossMaterial

open class LossMaterialData
