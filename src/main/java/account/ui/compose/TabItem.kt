package account.ui.compose

/**
 * The tabs of the credit card account screen, in display order: the tab row's index is the
 * ordinal.
 */
enum class TabItem {
    Transactions,
    Details
}
