/*
 * Carries no message or cause; being open, it allows subclasses.
 */
package com.tortaro.barcelo.persistence.register

open class RegisterRequestException : Exception() {

}
