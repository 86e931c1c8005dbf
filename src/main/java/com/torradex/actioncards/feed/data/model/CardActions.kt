/*
 * Holds the dismiss, snooze and two vote actions of a card, each with a default, so it can be
 * parcelled and read from JSON.
 */
package com.torradex.actioncards.feed.data.model

import android.os.Parcelable
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Parcelize
@JsonClass(generateAdapter = true)
data class CardActions(
    val dismiss: CardActionType = CardActionType(),
    val snooze: CardActionType = CardActionType(),
    val voteUp: CardVoteAction = CardVoteAction(),
    val voteDown: CardVoteAction = CardVoteAction()
) : Parcelable
