/*
 * Starts the block card activity for a request from the card details view model, passing the card
 * and, when present, its controls as serialized extras, and returns under the request's own code.
 */
package app.telravo

import android.content.Intent
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment
import nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.BlockCardActivity
import nz.co.belretro.droidbanking.util.BundleWrapper

class BlockCardLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (CardDetailsViewModel.BlockCardRequest) -> Unit {
    override fun invoke(request: CardDetailsViewModel.BlockCardRequest) {
        val intent = Intent(fragment.requireActivity(), BlockCardActivity::class.java)
        BundleWrapper.putSerializable(intent, "CCBWEC", request.card)
        // When the controls are null, the extra is left out rather than stored as null.
        request.controls?.let { BundleWrapper.putSerializable(intent, "CCBWCCL", it) }
        fragment.startActivityForResult(intent, request.requestCode)
    }
}
