/*
 * Supplies transaction pages for an account, reading them from a local cache first and then from
 * the remote API, and filters transaction lists for display. fetchTransactionHistory grows the
 * cached list as pages arrive. Later offsets that fall inside that list are then answered without
 * a network call. getTransactions and hasTransactions read that same cache. filterTransactions
 * keeps the items whose rendered text contains the query, then narrows them to debits or
 * non-debits by filter mode.
 */
package app.transactions2

import android.app.Application
import nz.co.belretro.droidbanking.domain.accounts.Account
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.domain.money.formatMoney
import nz.co.belretro.droidbanking.domain.transactions.TransactionHistoryDto
import nz.co.belretro.droidbanking.domain.transactions.TransactionItemDto
import nz.co.belretro.droidbanking.features.accounts.transactions.list.logic.pagination.FilterMode
import nz.co.belretro.droidbanking.util.DateFormats
import accounts3.AccountRepository
import transactions.TransactionApi

class TransactionRepositoryImpl (
    private val remoteDataSource: TransactionApi,
    private val localCache: AccountRepository
) : TransactionRepository {

    override fun getTransactions(accountId: String): List<TransactionItemDto> {
        return localCache.getTransactionHistory(accountId)?.transactions.orEmpty()
    }

    override suspend fun fetchTransactionHistory(
        accountId: String,
        fromDate: String,
        toDate: String,
        offset: Int,
        limit: Int
    ): TransactionHistoryDto {
        val cached = localCache.getTransactionHistory(accountId)

        // Serve the page from the cache when the offset lies within the cached items
        if (cached != null && offset < cached.transactions.size) {
            // Returns at most limit items from offset, clipped to the cache's end, with the cached
            // links; for example, 250 cached, offset 200 and limit 100 give items 200 to 249.
            return TransactionHistoryDto(
                cached.transactions.subList(offset, minOf(offset + limit, cached.transactions.size)),
                cached.links
            )
        }

        // Reached when nothing is cached or the offset is at or past the cached size.
        val response = remoteDataSource.getTransactions(accountId, fromDate, toDate, offset, limit)

        val newTransactions = response.transactions
        val newLinks = response.links

        // Store the fetched page together with what was already cached
        if (cached != null) {
            // The new page is placed after the items already cached.
            localCache.setTransactionHistory(accountId, TransactionHistoryDto(cached.transactions + newTransactions, newLinks))
        } else {
            localCache.setTransactionHistory(accountId, TransactionHistoryDto(newTransactions, newLinks))
        }

        // Only the fetched page goes back to the caller, not the merged cache.
        return TransactionHistoryDto(newTransactions, newLinks)
    }

    override fun hasTransactions(accountId: String): Boolean {
        // False when there is no cached history or its links have no next link.
        return localCache.getTransactionHistory(accountId)?.links?.next != null
    }

    override fun filterTransactions(
        transactions: List<TransactionItemDto>,
        filterMode: FilterMode,
        account: Account,
        context: Application,
        query: String?
    ): ArrayList<TransactionItemDto> {

        var list = ArrayList<TransactionItemDto>()

        transactions.forEach { item ->
            var isQuery = false;

            if (!query.isNullOrEmpty()) {

                val itemT = item.toTransaction(account = account, false)
                // Joins the date, description, amount in both sign formats, reference, particulars
                // and code with newlines; a missing date leaves the first line empty.
                val full = (itemT.date?.let { DateFormats.dayOfWeekDayMonth.format(it) } ?: "") + '\n' +
                        itemT.getDescription(context) + '\n' +
                        formatMoney(
                            money = itemT.amount,
                            alwaysMatchValueSign = false
                        ) + '\n' +
                        formatMoney(
                            money = itemT.amount,
                            alwaysMatchValueSign = true
                        ) + '\n' +
                        itemT.reference () + '\n' +
                        itemT.particulars () + '\n' +
                        itemT.code ()

                // The test is a case-insensitive substring match, so a query of "coffee" matches a
                // description containing "Coffee".
                if(full.lowercase().contains((query ?: "").lowercase(), false)) {
                    isQuery = true
                }
            }

            // With a null or empty query, every item passes this step.
            if (isQuery || query.isNullOrEmpty ())
                list.add(item)
        }


        // All returns the query matches as they are; DEBIT keeps debit amounts, and any other mode
        // keeps the non-debits.
        if(filterMode == FilterMode.All)
            return list

        return if (filterMode == FilterMode.DEBIT)
            list.filterTo(ArrayList()) {
                Money(it.value.amount).isDebit
            }
        else
            list.filterTo(ArrayList()) {
                Money(it.value.amount).isDebit.not()
            }
    }
}
