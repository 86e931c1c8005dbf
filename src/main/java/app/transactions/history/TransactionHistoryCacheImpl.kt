package app.transactions.history

/** The history loaded per account in this process, kept in memory. */
class TransactionHistoryCacheImpl : TransactionHistoryCache {
    private val items = HashMap<String, TransactionHistoryCache.CacheItem>()

    override fun get(key: String): TransactionHistoryCache.CacheItem? = items[key]

    override fun put(key: String, item: TransactionHistoryCache.CacheItem) {
        items[key] = item
    }
}
