/*
 * Parcelable wrapper around a mutable map from string keys to optional CardResponse values.
 * writeToParcel stores the entry count. For each entry it then stores the key, a 0/1 presence flag
 * and, when a value is present, that response's own parcel data. CardResponsesCreator reads the
 * same sequence back into an insertion-ordered map.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable

data class CardResponses(
  val responses: MutableMap<String, CardResponse?> = mutableMapOf()
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeInt(responses.size)
        for (entry in responses) {
          dest.writeString(entry.key)
          val value = entry.value
          // A 0 flag records a null response, so the reader knows not to call CardResponse.CREATOR
          // for this entry.
          if (value == null) {
            dest.writeInt(0)
          } else {
            dest.writeInt(1)
            value.writeToParcel(dest, flags)
          }
        }
    }
    class CardResponsesCreator : Parcelable.Creator<CardResponses> {
        override fun createFromParcel(parcel: Parcel): CardResponses {
          val size = parcel.readInt()
          val cardResponses = LinkedHashMap<String?, CardResponse?>(size)
          repeat(size) {
            // Reads key, then flag, then body, in exactly the writer's order; a change to either
            // side must be mirrored in the other.
            cardResponses[parcel.readString()] = if (parcel.readInt() == 0) null else CardResponse.CREATOR.createFromParcel(parcel)
          }
          @Suppress("UNCHECKED_CAST")
          return CardResponses(cardResponses as MutableMap<String, CardResponse?>)
        }
        override fun newArray(size: Int): Array<CardResponses?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField val CREATOR = CardResponsesCreator()
    }
}
