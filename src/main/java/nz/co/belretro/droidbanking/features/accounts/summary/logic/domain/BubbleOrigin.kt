package nz.co.belretro.droidbanking.features.accounts.summary.logic.domain

/**
 * Which part of an account summary a message bubble comes from (AccountSummaryBubble.origin):
 * BubblePresenter shows the account details' bubble before a sales one.
 */
enum class BubbleOrigin {
    AccountDetails,
    Sales
}
