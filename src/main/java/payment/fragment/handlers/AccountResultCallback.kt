/*
 * Handles an activity result that may carry a chosen cell model. On RESULT_OK with data, it reads
 * the cell, stores the cell's itemId as the view model's selected account index and moves the
 * selection highlight between cell models. Whatever the result code, it then looks up the account
 * at the selected index. If one exists, it navigates to FromAccount and records the selection in
 * analytics.
 */
package payment.fragment.handlers

import timber.log.Timber

import android.app.Activity
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import app.bundle.CellModelArgs
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.payments.payment.ui.PaymentFragment
import nz.co.belretro.droidbanking.styleguide.cells.SGCellModel
import nz.co.belretro.droidbanking.styleguide.cells.flexi.SGCellFlexiModel

class AccountResultCallback(
    private val fragment: PaymentFragment
) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        val model = fragment.viewModel
        val log = Timber.Forest
        log.tag("PaymentViewModel")
        log.d("onAccountResult %s", result.resultCode)
        if (result.resultCode == Activity.RESULT_OK && result.data != null) {
            val data = result.data
            if (data != null) {
                // Rebuilds the cell model from the result intent; when no cell model comes back,
                // the selection is left unchanged.
                val args: CellModelArgs = CellModelArgs(data, 0)
                val cellModel: SGCellModel? = args.cellModel
                if (cellModel != null) {
                    // The previous index is kept before it is overwritten, so that the old cell
                    // can be deselected below.
                    val selectedIndex = model.accountSelection.selectedIndex
                    // itemId is used directly as the index into cellModels and accounts, so it
                    // must fit in an Int and lie within both lists.
                    model.accountSelection.selectedIndex = cellModel.itemId.toInt()
                    // With no previous selection (-1), or the same cell picked again (previous 2,
                    // new 2), only the new cell is marked selected. Each cell model touched must
                    // be an SGCellFlexiModel, or the cast throws.
                    if (selectedIndex == -1 || selectedIndex == model.accountSelection.selectedIndex) {
                        PaymentViewModel.setCellSelected(
                            model.accountSelection.cellModels[model.accountSelection.selectedIndex] as SGCellFlexiModel,
                            true
                        )
                    } else {
                        // For a different cell, such as previous 1 and new 3, cell 1 is unmarked
                        // first and cell 3 is marked afterwards.
                        PaymentViewModel.setCellSelected(
                            model.accountSelection.cellModels[selectedIndex] as SGCellFlexiModel,
                            false
                        )
                        PaymentViewModel.setCellSelected(
                            model.accountSelection.cellModels[model.accountSelection.selectedIndex] as SGCellFlexiModel,
                            true
                        )
                    }
                    log.tag("PaymentViewModel")
                    log.d(
                        "onToAccountResult selected %s",
                        model.accountSelection.selectedIndex
                    )
                }
            }
        }
        // This also runs after a cancelled result, so an existing selection still navigates. With
        // 3 accounts, index 3 fails the size check and gives null, as does -1.
        val account = if (model.accountSelection.selectedIndex != -1) {
            model.accountSelection.accounts.takeIf { it.size > model.accountSelection.selectedIndex }
                ?.get(model.accountSelection.selectedIndex)
        } else {
            null
        }
        if (account != null) {
            model.navigateTo(PaymentViewModel.NavigationTarget.FromAccount)
            model.analytics.trackAccountSelected(account)
        }
    }
}
