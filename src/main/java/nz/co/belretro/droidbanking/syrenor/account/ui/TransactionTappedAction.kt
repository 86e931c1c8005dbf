/*
 * Handles a tapped transaction by logging an analytics event and posting an intent to the view
 * model's navigation. The PAGINATED_TRANSACTION flag decides which details screen opens and what
 * arguments it receives.
 */
package nz.co.belretro.droidbanking.syrenor.account.ui

import analytics.AnalyticsEvent
import nz.co.belretro.droidbanking.features.launchdarkly.BooleanFlag
import nz.co.belretro.droidbanking.modules.addressables.TransactionsAddressable

class TransactionTappedAction(
    private val activity: CreditCardAccountSummaryActivity
) : (String) -> Unit {

    override fun invoke(transactionId: String) {
        activity.viewModel.run {
            val event = AnalyticsEvent.EventBuilder()
            event.name("TransactionDetails:enteredFromCreditCard")
            event.build(eventLogger)

            // With the flag on, the full transaction is found by id among the repository's
            // transactions for this account and passed directly to the content activity.
            if (featureFlags.isEnabled(BooleanFlag.PAGINATED_TRANSACTION)) {
                val account = creditCardAccount
                // first throws NoSuchElementException when no transaction has the tapped id.
                val transaction = transactionRepository.getTransactions(account.enterpriseAccountId).first {
                    it.id == transactionId
                }.toTransaction(creditCardAccount, false)

                navigation.value = featureModules.createIntent(
                    TransactionsAddressable.TransactionDetailsContentActivity,
                    TransactionsAddressable.TransactionDetailsContentActivity.Arguments(transaction, null)
                )
            } else {
                // With the flag off, accountHash and the tapped id are sent instead of a
                // transaction object, along with 0 and null as given.
                navigation.value = featureModules.createIntent(
                    TransactionsAddressable.TransactionDetailsHostActivity,
                    TransactionsAddressable.TransactionDetailsHostActivity.Arguments(accountHash, transactionId, 0, null)
                )
            }
        }
    }
}
