package editing

import app.accounts.AccountResource

/**
 * Sends payee edits and deletions to the bank. Each call answers with the payee list the bank now
 * holds.
 */
interface PayeeEditRequestProvider {
    suspend fun requestRenvoVex(map: HashMap<String, String>): List<AccountResource>

    suspend fun requestDalnoToDelete(id: Int): List<AccountResource>
}
