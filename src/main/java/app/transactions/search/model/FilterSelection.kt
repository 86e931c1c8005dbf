package app.transactions.search.model

/**
 * The pages of an account's transaction search: one list per filter type (0 all, 1 money in, 2 money out), each
 * with its tab title at the same index.
 */
class FilterSelection(val accountHash: String, val titles: Array<String>, val fragmentTypes: IntArray)
