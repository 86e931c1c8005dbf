/*
 * Routes focus changes on an input to one of two owners, chosen by an integer selector. For 0, it
 * records focus on the change-repayment view model and refreshes the amount underline. For any
 * other value, it drives validation and loyalty-program loading on a rollover view model. The
 * target is cast without a check, so a mismatched selector throws ClassCastException.
 */
package focus.listeners

import android.view.View
import androidx.lifecycle.viewModelScope

import kotlinx.coroutines.launch

import app.eldarex.rollover.fetchLoyaltyPrograms

import nz.co.belretro.droidbanking.accountshomeloans.changerepayment.ui.ChangeRepaymentActivity
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverChooseRateListViewModel

internal class FocusChangeListener constructor(
    private val target: Any,
    private val magicNumber: Int
) : View.OnFocusChangeListener {

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        // 0: target is a ChangeRepaymentActivity, otherwise a RolloverChooseRateListViewModel
        when(magicNumber) {
            0 -> {
                val repaymentViewModel = (target as ChangeRepaymentActivity).viewModel
                repaymentViewModel.amountFocused = hasFocus
                repaymentViewModel.updateAmountUnderline()
            }
            else -> {
                val viewModelRollover = target as RolloverChooseRateListViewModel
                viewModelRollover.apply {
                    when {
                        // The branches are tested in order, and only the first match runs.
                        !hasFocus && !isValid -> {
                            validateFlyBuysNumber()
                            postSelectionState()
                            rateErrorCleared.value = null
                        }
                        // The fetch is launched in viewModelScope because onFocusChange cannot
                        // suspend.
                        hasFocus && loyaltyProgramId == -1 -> {
                            viewModelScope.launch { viewModelRollover.fetchLoyaltyPrograms() }
                        }
                        // Gaining focus while a loyalty program id is set does nothing.
                        !hasFocus -> rateErrorCleared.value = null
                    }
                }
            }
        }
    }
}
