/*
 * Carries the host view id and the instance id that MELTEVEXFragment uses as its tag, as a
 * Parcelable that can travel in fragment arguments.
 */
package com.torradex.actioncards.feed.feature.meltevex_fragment

import android.os.Parcel
import android.os.Parcelable

data class MELTEVEXFragmentSettings(
    val viewId: Int,
    val streamContainerInstanceId: String,
) : Parcelable {
    /**
     * Reads the fields in the order writeToParcel writes them, int first and then string; a null
     * string fails the !! check.
     */
    constructor(parcel: Parcel) : this(
        parcel.readInt(),
        parcel.readString()!!,
    )

    override fun writeToParcel(
        parcel: Parcel,
        flags: Int,
    ) {
        parcel.writeInt(viewId)
        parcel.writeString(streamContainerInstanceId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<MELTEVEXFragmentSettings> {
        override fun createFromParcel(parcel: Parcel): MELTEVEXFragmentSettings = MELTEVEXFragmentSettings(parcel)

        override fun newArray(size: Int): Array<MELTEVEXFragmentSettings?> = arrayOfNulls(size)
    }
}
