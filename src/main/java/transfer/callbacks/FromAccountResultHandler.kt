/*
 * Stores an activity result into the view model's fromAccountSelection, then reads the chosen
 * account back from that selection, so storing must come first. Only a non-null account moves the
 * flow to the FromAccount step and logs the choice.
 */
package transfer.callbacks

import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import nz.co.belretro.droidbanking.payments.transfer.logic.TransferViewModel
import nz.co.belretro.droidbanking.payments.transfer.ui.TransferFragment

class FromAccountResultHandler(private val fragment: TransferFragment) : ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val viewModel = fragment.viewModel
        val action = viewModel.fromAccountSelection
        TransferViewModel.storeResult(result, action)

        val selectedAccount = TransferViewModel.selectedAccount(action)
        if (selectedAccount != null) {
            viewModel.navigateTo(TransferViewModel.Step.FromAccount)
            viewModel.logger.logFromAccountSelected(selectedAccount)
        }
    }
}
