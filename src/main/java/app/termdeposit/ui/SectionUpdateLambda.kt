package app.termdeposit.ui

import androidx.compose.runtime.Composable
import app.deposits.open.PayoutAccount

// changed holds the changed flags of the call being recomposed
class SectionUpdateLambda
    (private val account: PayoutAccount,
     private val selectedAccount: PayoutAccount?,
     private val onAccountClick: (PayoutAccount) -> Unit,
     private val selected: Boolean,
     changed: Int) {
    // Shows AccountRow with the captured account, current selection, click handler and selected
    // flag.
    @Composable
    operator fun invoke() {
        AccountRow(account, selectedAccount, { it?.let(onAccountClick) }, selected)
    }
}
