/*
 * Value holder for a card's image URL, its colours and its art id.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models

data class CardArtInformation(val imageUrl: String, val foregroundColor: String, val backgroundColor: String, val artId: String)
