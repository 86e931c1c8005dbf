/*
 * Declares a keyed store of transaction histories, each kept with the account details it was
 * loaded for.
 */
package app.transactions.history

import app.accountdetails2.AccountDetailsSource
import nz.co.belretro.droidbanking.domain.transactions.TransactionHistoryDto

interface TransactionHistoryCache {
    fun get(key: String): CacheItem?


    fun put(key: String, item: CacheItem)


    data class CacheItem(val transactionHistoryDto: TransactionHistoryDto, val accountDetails: AccountDetailsSource.AccountDetails?)
}
