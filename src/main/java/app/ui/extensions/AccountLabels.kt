/*
 * Maps an account to the string resources and the name shown for it. Credit card accounts get the
 * VISA credit and debit labels, and every other account gets the Cheque ones.
 */
package app.ui.extensions

import androidx.annotation.StringRes
import util.lang.StringUtils
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.accounts.types.CreditCardAccount

object AccountLabels {

    @StringRes
    fun creditLabelRes(account: Account) =
            if (account is CreditCardAccount) {
                R.string.Account_CreditLabel_VISA
            }
            else {
                R.string.Account_CreditLabel_Cheque
            }

    @StringRes
    fun debitLabelRes(account: Account) =
            if (account is CreditCardAccount) {
                R.string.Account_DebitLabel_VISA
            }
            else {
                R.string.Account_DebitLabel_Cheque
            }

    fun displayName(account: Account): String {
        val nickname = account.nickname
        // A null or blank nickname falls back to name, so a nickname of "  " shows name instead;
        // if name is also null, !! throws.
        return if (nickname == null || StringUtils.isBlank(nickname)) account.name!! else nickname
    }
}
