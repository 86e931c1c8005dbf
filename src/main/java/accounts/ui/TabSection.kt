package accounts.ui

/**
 * The home-loan summary's tabs, in the order they show; each tab's label is its name.
 */
enum class TabSection {
    Transactions,
    Details,
}
