/*
 * Groups the top bar's tap handlers, each with a shared default so callers can omit either.
 */
package app.homeloan

data class TopBarInteractions(
    val onMenuTap: () -> Unit = ContentNoOpAction,
    val onSearchTransactions: () -> Unit = DetailsNoOpAction
)
