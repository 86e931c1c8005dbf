/*
 * Callback that receives an account's start date and compounding term deposit flag.
 */
package app.accountdetails2

import org.joda.time.DateTime

interface  AccountDetailsSource {

    fun onAccountDetails(details: AccountDetails)


    data class AccountDetails(
        val startDate: DateTime,
        val isCompoundingTermDeposit: Boolean
    )
}
