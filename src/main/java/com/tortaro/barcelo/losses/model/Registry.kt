/*
 * Represents one loss report header: center, store, provider, date, notifier, signature, comment,
 * user and locale, plus the optional Details holding the material entries, all mapped through Gson
 * keys. Equality and hashing cover all twelve fields, and hashing folds each field in with the
 * factor 31. toString prints only part of the fields.
 */
package com.tortaro.barcelo.losses.model

import com.google.gson.annotations.SerializedName

data class Registry(
        @SerializedName("centro")
        val codeCenter: String,
        @SerializedName("almacen")
        val codeStore: String,
        @SerializedName("nombre_almacen")
        val nameStore: String,
        @SerializedName("proveedor")
        val codeProvider: String,
        @SerializedName("nombre_proveedor")
        val nameProvider: String,
        @SerializedName("fecha")
        var date: String,
        @SerializedName("notificador")
        val notifier: String,
        @SerializedName("firma")
        val signature: String,
        @SerializedName("comentario")
        val comment: String,
        @SerializedName("usuario")
        val user: String,
        @SerializedName("langu")
        val locale: String,
        @SerializedName("detalles")
        var details: Details?
){
        override fun toString(): String {
                // Leaves out nameStore, nameProvider, signature, user and locale, so two
                // registries that differ only there print the same text.
                return "{\n" +
                        "centro: $codeCenter,\n" +
                        "almacen: $codeStore\n"+
                        "proveedor: $codeProvider\n"+
                        "fecha: $date\n"+
                        "notificador: $notifier\n"+
                        "comentario: $comment\n"+
                        "detalles: $details\n}"
        }

        override fun equals(other: Any?): Boolean {
                if (this === other) return true

                if (other !is Registry) return false

                if (codeCenter != other.codeCenter) return false
                if (codeStore != other.codeStore) return false
                if (nameStore != other.nameStore) return false
                if (codeProvider != other.codeProvider) return false
                if (nameProvider != other.nameProvider) return false
                if (date != other.date) return false
                if (notifier != other.notifier) return false
                if (signature != other.signature) return false
                if (comment != other.comment) return false
                if (user != other.user) return false
                if (locale != other.locale) return false
                // details may be null on both sides; two nulls compare equal, and a null against a
                // filled Details does not.
                if (details != other.details) return false

                return true
        }

        /**
         * date and details are var yet feed the hash, so changing either after the registry is
         * stored in a hash-based set or used as a map key leaves it under a stale hash and lookups
         * miss it.
         */
        override fun hashCode(): Int {
                var result = codeCenter.hashCode()
                result = 31 * result + codeStore.hashCode()
                result = 31 * result + nameStore.hashCode()
                result = 31 * result + codeProvider.hashCode()
                result = 31 * result + nameProvider.hashCode()
                result = 31 * result + date.hashCode()
                result = 31 * result + notifier.hashCode()
                result = 31 * result + signature.hashCode()
                result = 31 * result + comment.hashCode()
                result = 31 * result + user.hashCode()
                result = 31 * result + locale.hashCode()
                // A null details adds 0, so the result is just 31 times the running value.
                result = 31 * result + (details?.hashCode() ?: 0)
                return result
        }
}
