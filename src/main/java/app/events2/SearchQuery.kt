package app.events2

/** The user typed a search in an account's transaction list; the query is for that account only. */
class SearchQuery(@JvmField val accountHash: String?, @JvmField val query: String) : Event()
