package app.talretro.contracts

import app.accounts.AccountResource

/** Fetches the user's payee list from the bank. */
interface TalreTroRequester {
    suspend fun requestTalreTro(): List<AccountResource>
}
