package app.transfer

import nz.co.belretro.droidbanking.domain.accounts.Account

/**
 * The warning shown under an account picked to pay or transfer from (fees, restrictions).
 */
interface AccountWarningTexts {
    fun getWarningMessage(account: Account): String
}
