/*
 * Parcelable model with a single overflow flag, true by default, that also has a generated Moshi
 * adapter.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcel
import android.os.Parcelable
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
data class CardVoteAction(
  val overflow: Boolean = true
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // The flag is stored as the int 1 or 0, and createFromParcel turns any nonzero int back
        // into true.
        dest.writeInt(if (overflow) 1 else 0)
    }
    class CardVoteActionCreator : Parcelable.Creator<CardVoteAction> {
        override fun createFromParcel(parcel: Parcel): CardVoteAction {
            return CardVoteAction(parcel.readInt() != 0)
        }
        override fun newArray(size: Int): Array<CardVoteAction?> {
            return arrayOfNulls(size)
        }
    }
    companion object {
        @JvmField val CREATOR = CardVoteActionCreator()
    }
}
