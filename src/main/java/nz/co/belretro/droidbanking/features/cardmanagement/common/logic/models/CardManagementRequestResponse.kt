/*
 * Card management response holding cards plus a count of unmaintainable ones, defaulting to zero
 * and an empty list.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models

import com.google.gson.annotations.SerializedName

data class CardManagementRequestResponse(
    @field:SerializedName("unmaintainableCardCount")
    val unmaintainableCardCount: Int = 0,
    @field:SerializedName("cards")
    val cards: List<EftposCard> = emptyList()
)
