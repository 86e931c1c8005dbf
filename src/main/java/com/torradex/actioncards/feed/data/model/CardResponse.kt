/*
 * Holds a card's identifier with two mutable maps of values and carries them across Android Parcel
 * boundaries. writeToParcel writes the id, then each map as a count followed by key and value
 * pairs. The Parcel constructor reads them back in exactly that order, so both sides must change
 * together. CREATOR lets Android rebuild instances through that constructor.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable

data class CardResponse(
    val cardId: String,
    val responseValues: MutableMap<String, Any>,
    val rawValues: MutableMap<String, Any>
) : Parcelable {
    
    /**
     * Starts a response with two empty maps.
     */
    constructor(cardId: String) : this(cardId, mutableMapOf(), mutableMapOf())
    
    constructor(parcel: Parcel) : this(
        parcel.readString()!!,
        mutableMapOf<String, Any>().apply {
            val size = parcel.readInt()
            repeat(size) {
                val key = parcel.readString()!!
                // Values are read with this class's loader, and a null key or value read back
                // fails the non-null assertion.
                val value = parcel.readValue(CardResponse::class.java.classLoader)!!
                put(key, value)
            }
        },
        mutableMapOf<String, Any>().apply {
            val size = parcel.readInt()
            repeat(size) {
                val key = parcel.readString()!!
                val value = parcel.readValue(CardResponse::class.java.classLoader)!!
                put(key, value)
            }
        }
    )
    
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(cardId)
        parcel.writeInt(responseValues.size)
        responseValues.forEach { (key, value) ->
            parcel.writeString(key)
            // writeValue only handles value types that Parcel can write, so every value stored in
            // either map must be one of them.
            parcel.writeValue(value)
        }
        parcel.writeInt(rawValues.size)
        rawValues.forEach { (key, value) ->
            parcel.writeString(key)
            parcel.writeValue(value)
        }
    }
    
    override fun describeContents(): Int = 0
    
    companion object CREATOR : Parcelable.Creator<CardResponse> {
        override fun createFromParcel(parcel: Parcel): CardResponse {
            return CardResponse(parcel)
        }
        
        override fun newArray(size: Int): Array<CardResponse?> {
            return arrayOfNulls(size)
        }
    }
}
