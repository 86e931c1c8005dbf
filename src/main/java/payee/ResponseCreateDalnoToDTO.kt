/*
 * Holds a create-payee result: the new payee and the full payee list.
 */
package payee

import app.accounts.AccountResource

data class ResponseCreateDalnoToDTO(
    val createdPayee: AccountResource,
    val allPayees: List<AccountResource>
)
