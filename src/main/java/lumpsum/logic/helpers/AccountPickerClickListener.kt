/*
 * Handles a tap on the account-picker tile for the lump-sum screen. If no picker click is already
 * in progress and accounts exist, it marks a click as in progress, clears the current selection
 * and schedules a PickerRunnable on the view model's delayer.
 */
package lumpsum.logic.helpers

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.telsara.lumpsum.logic.LumpsumViewModel
import nz.co.belretro.droidbanking.styleguide.cells.mediatile.logic.SGMediaTileModel
import timber.log.Timber

class AccountPickerClickListener(private val viewModel: LumpsumViewModel) :
    SGMediaTileModel.TileClickListener {
    override fun onTileClick(tileType: SGMediaTileModel.TileType) {
        // Locking on the view model makes the isProcessingPickerClick check and its setting one
        // step, so two quick clicks under this lock cannot both get through.
        synchronized(viewModel) {
            Timber.d(
                "LumpsumViewModel: Select account button clicked for for BF01 account %s",
                viewModel.loanAccount.accountNumber
            )
            if (viewModel.isProcessingPickerClick) {
                Timber.d("LumpsumViewModel: We are already processing a picker item click, ignoring the current 'from picker' click event.")
            } else if (viewModel.accounts.isEmpty()) {
                Timber.d("LumpsumViewModel: No items in the account list, ignoring the current 'from picker' click event.")
            } else {
                // While this flag stays true, later clicks take the first branch and are ignored,
                // even though the runnable has not yet run.
                viewModel.isProcessingPickerClick = true

                viewModel.clearSelection()
                viewModel.resetSelectionEvent.value = null

                viewModel.delayer.delay(
                    PickerRunnable(viewModel),
                    viewModel.application.resources.getInteger(R.integer.delay_dismiss_keyboard_milliseconds).toLong()
                )
            }
        }
    }
}
