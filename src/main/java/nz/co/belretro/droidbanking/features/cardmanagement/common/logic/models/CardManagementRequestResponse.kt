package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models

import com.google.gson.annotations.SerializedName as c_2

/**
 * Without these arguments, the count is zero and the list is empty.
 */
data class CardManagementRequestResponse(
    @field:c_2("unmaintainableCardCount")
    val unmaintainableCardCount: Int = 0,
    @field:c_2("cards")
    val cards: List<EftposCard> = emptyList()
)
