/*
 * Keeps per-card form values in a CardResponses map and lets the whole state travel through a
 * Parcel. getOrCreateResponse and putValue both create a card's entry on first use. Parceling
 * hands the work entirely to CardResponses and its CREATOR, so the parcel layout is exactly that
 * of CardResponses.
 */
package com.torradex.actioncards.feed.state

import android.os.Parcel
import android.os.Parcelable
import com.torradex.actioncards.feed.data.model.CardResponse
import com.torradex.actioncards.feed.data.model.CardResponses

/**
 * Holds the values entered into form cards, keyed by card id.
 */
class FormStateManager(val cardResponses: CardResponses) : Parcelable{

    constructor() : this(CardResponses())

    fun getOrCreateResponse(id: String): CardResponse {
        // An unknown id first gets an empty CardResponse, which is why the !! below does not
        // throw.
        if (!cardResponses.responses.containsKey(id)){
            cardResponses.responses[id] = CardResponse(id)
        }
        return cardResponses.responses[id]!!

    }

    fun putValue(value: Any, cardId: String, key: String){
        if (!cardResponses.responses.containsKey(cardId)){
            cardResponses.responses[cardId] = CardResponse(cardId)
        }
        // A repeated key for the same card overwrites the earlier value.
        cardResponses.responses[cardId]?.also {
            it.responseValues[key] = value
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        cardResponses.writeToParcel(dest, flags)
    }

    class FormStateCreator: Parcelable.Creator<FormStateManager>{
        override fun createFromParcel(parcel: Parcel): FormStateManager {
            return FormStateManager(CardResponses.CREATOR.createFromParcel(parcel))
        }

        override fun newArray(size: Int): Array<FormStateManager?> {
            return arrayOfNulls(size)
        }
    }

    companion object{
        @JvmField
        val CREATOR = FormStateCreator()
    }
}
