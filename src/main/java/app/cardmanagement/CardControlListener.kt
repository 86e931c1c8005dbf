/*
 * Turns a switch change into a contactless-blocking update, sending the opposite of the new
 * checked state as the blockContactless value.
 */
package app.cardmanagement

import listeners.CheckedChangeListener
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl
import nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel

class CardControlListener(private val cardControl: CardControl,
                          private val viewModel: CardDetailsViewModel) : CheckedChangeListener {

    override fun onCheckedChanged(isChecked: Boolean) {
        // Acts only when isChecked equals cardControl.enabled, e.g. checked true with enabled true
        // sends blockContactless false.
        if (isChecked == cardControl.enabled) {
            viewModel.updateSetting("blockContactless", CardDetailsViewModel.UpdateType.UPDATING_CONTACTLESS, !isChecked)
        }
    }

}
