/*
 * Holds one sample (a timestamp, an integer action, and x and y) that can be sent through an
 * Android Parcel.
 */
package com.tortaro.barcelo.components.compose_signature_library

import android.os.Parcel
import android.os.Parcelable

data class Event(
    val timestamp: Long,
    val action: Int,
    val x: Float,
    val y: Float
) : Parcelable {
    companion object {
        /**
         * Exposes CREATOR as a static field, where Android's Parcelable lookup finds it.
         */
        @JvmField
        val CREATOR = Creator()
    }

    override fun describeContents(): Int = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeLong(timestamp)
        dest.writeInt(action)
        dest.writeFloat(x)
        dest.writeFloat(y)
    }

    class Creator : Parcelable.Creator<Event> {
        /**
         * Reads in the order writeToParcel writes (long, int, float, float), so the two floats
         * land in x then y.
         */
        override fun createFromParcel(source: Parcel): Event =
            Event(source.readLong(), source.readInt(), source.readFloat(), source.readFloat())

        override fun newArray(size: Int): Array<Event?> = arrayOfNulls(size)
    }
}
