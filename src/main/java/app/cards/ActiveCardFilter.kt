/*
 * Predicate that keeps a card only when its isInactive flag is false.
 */
package app.cards

import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard

internal object ActiveCardFilter : (EftposCard) -> Boolean {
    override fun invoke(card: EftposCard): Boolean {
        return !card.isInactive
    }
}
