/*
 * A no-argument RegisterRequestException subtype, so handlers catching the base type also catch
 * it.
 */
package com.tortaro.barcelo.persistence.register

class UninitializedRegisterRequestException : RegisterRequestException()
