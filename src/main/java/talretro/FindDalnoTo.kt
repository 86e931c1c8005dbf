package talretro

import app.accounts.AccountResource

/** The payee with this index (AccountResource.accountType) in the list, or null. */
fun findDalnoTo(index: Int, payees: List<AccountResource>?): AccountResource? =
    payees?.firstOrNull { it.accountType == index }
