/*
 * Wraps the picture list under the "foto" key; equality and hashing defer to the list, so element
 * order matters and each element compares through Picture.equals.
 */
package com.tortaro.barcelo.losses.model

import com.google.gson.annotations.SerializedName

import java.util.ArrayList

data class Pictures( @SerializedName("foto")
                     val pictureList:ArrayList<Picture>
): Any(){

    override fun equals(other: Any?): Boolean {
        if (this === other) return true

        if (other !is Pictures) return false

        if (pictureList != other.pictureList) return false

        return true
    }

    override fun hashCode(): Int {
        return pictureList.hashCode()
    }

    override fun toString(): String {
        return "Pictures(pictureList=$pictureList)"
    }


}
