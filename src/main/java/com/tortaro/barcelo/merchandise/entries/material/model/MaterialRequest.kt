/*
 * Plain mutable holder for the center, locale, order, user and provider values; it has no equality
 * or copy support.
 */
package com.tortaro.barcelo.merchandise.entries.material.model

class MaterialRequest(var center: String,
                      var locale: String,
                      var orderId: String,
                      var user: String,
                      var providerId: String)
