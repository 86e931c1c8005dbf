/*
 * Account hash, tab titles, filter codes and starting tab for search tabs.
 */
package app.transactionlist2

data class TabSearchArguments(
        val accountHash: String,
        val tabTitles: Array<String>,
        val tabFilterExtras: IntArray,
        val defaultTabIndex: Int
)
