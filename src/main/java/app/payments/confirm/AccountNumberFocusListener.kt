package app.payments.confirm

import android.view.View
import nz.co.belretro.droidbanking.payments.R
import nz.co.belretro.droidbanking.payments.payment.logic.PaymentViewModel
import nz.co.belretro.droidbanking.util.StringUtil

/**
 * Validates the account number cell on focus changes. Gaining focus clears the screen's error
 * state. Losing focus sets the cell's error text.
 */
class AccountNumberFocusListener (val viewModel: PaymentViewModel) : View.OnFocusChangeListener{

    override fun onFocusChange(view: View?, hasFocus: Boolean) {
        viewModel.apply {

            /**
             * When account number [view] is in focus,
             * clear any error state.
             */
            if(hasFocus){
                clearException(PaymentViewModel.CoolDownExceptionExitStrategy.ShowDefaultScreen)
            }

            else {

                /**
                 * When account number [view] loses focus:
                 *  - if a value is entered and it is not a valid account number,
                 *    prompt the user to enter a valid account
                 *  - if nothing is entered, keep the current error text unless it is blank
                 */

                val bnzAccountValue = cellGroup.accountNumber.value.get()
                val cellErrorText = cellGroup.accountNumber.errorText.get()
                // A valid non-empty number gives null, which clears any earlier error. A blank
                // existing error is turned into null, so a cell left empty never keeps whitespace
                // as error text.
                val errorTextToSet: String? = if (!bnzAccountValue.isNullOrEmpty())
                    if(!PaymentViewModel.isValidAccountNumber(bnzAccountValue))
                        app.getString(R.string.EnterAValidAccountNumber)
                    else null
                else {
                    if(StringUtil.isBlank(cellErrorText))
                        null
                    else cellErrorText
                }

                // Runs on every loss of focus, so the result always replaces the previous error
                // text.
                cellGroup.accountNumber.setErrorText(errorTextToSet)

            }

        }
    }

}
