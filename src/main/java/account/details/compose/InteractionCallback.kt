/*
 * Wraps the progress interactions as a no-argument function that forwards each call as an
 * expected-end-date info tap.
 */
package account.details.compose

import nz.co.belretro.droidbanking.accountshomeloans.account.logic.DetailsInteractions

class InteractionCallback(private val interactions: DetailsInteractions.ProgressInteractions): () -> Unit {
    override fun invoke() {
        interactions.onProgressExpectedEndDateInfoTap()
    }
}
