/*
 * Ends the hosting activity with result code 3 and ignores the argument; both calls are skipped
 * when the fragment has no activity.
 */
package app.telravo

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment

class FinishWithCancelLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (Void?) -> Unit {
    override fun invoke(firstResult: Void?) {
        fragment.getActivity()?.setResult(3)
        fragment.getActivity()?.finish()
    }
}
