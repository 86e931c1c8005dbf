package al

import nz.co.belretro.droidbanking.domain.accounts.Account

object AccountNameFormatter {
    /** The account's name as the customer sees it: a given name, else its nickname or product name. */
    fun getDisplayName(account: Account): String = account.name
}
