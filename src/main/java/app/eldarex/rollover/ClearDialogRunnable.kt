/*
 * When run, clears the given view model's completeEvent by setting its value to null.
 */
package app.eldarex.rollover

import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverAgreeTermsViewModel

class ClearDialogRunnable(private val viewModel : RolloverAgreeTermsViewModel) : Runnable {

    override fun run() {
        viewModel.completeEvent.value = null
    }
}
