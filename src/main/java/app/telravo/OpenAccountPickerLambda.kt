/*
 * Opens the account picker for an edit slot request from the card details view model, passing the
 * title, the card and the slot type, and waits for the pick under a fixed request code.
 */
package app.telravo

import android.content.Intent
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.features.cardmanagement.accountpicker.ui.CardManagementAccountPickerActivity
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardManagementAccountPickerBundleWrapper
import nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel
import nz.co.belretro.droidbanking.features.cardmanagement.details.ui.CardDetailsFragment

class OpenAccountPickerLambda(private val fragment: CardDetailsFragment) : Lambda<Unit>(1), (CardDetailsViewModel.EditSlotRequest) -> Unit {
    override fun invoke(request: CardDetailsViewModel.EditSlotRequest) {
        val intent = Intent(fragment.requireActivity(), CardManagementAccountPickerActivity::class.java)
        // The title, the card and the slot to edit travel as extras the picker reads back.
        CardManagementAccountPickerBundleWrapper.putAccountPickerExtras(
            intent,
            request.title,
            request.card,
            request.type
        )
        // Unlike the block card launch, the code is fixed rather than taken from the request, so
        // every picker launch returns under 667.
        fragment.startActivityForResult(intent, 667)
    }
}
