package app.termdeposit.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.deposits.open.PayoutAccount
import kotlin.jvm.internal.Lambda

// changed holds the changed flags of the call being recomposed
class SectionUpdateLambda
    (private val account: PayoutAccount,
     private val selectedAccount: PayoutAccount?,
     private val onAccountClick: (PayoutAccount) -> Unit,
     private val selected: Boolean,
     changed: Int) : Lambda<Unit>(2), Function2<Composer, Int, Unit> {
    // Shows AccountRow with the captured account, current selection, click handler and selected
    // flag. The incoming composer and changed flags are not used.
    @Composable
    override fun invoke(composer: Composer, changedFlags: Int) {
        AccountRow(account, selectedAccount, onAccountClick, selected)
    }
}
