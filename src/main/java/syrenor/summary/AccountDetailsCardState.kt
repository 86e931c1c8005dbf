package syrenor.summary

/**
 * Preformatted text for the account details card: the account's type and its credit limit.
 */
data class AccountDetailsCardState(
    val accountType: String = "",
    val creditLimit: String = "",
)
