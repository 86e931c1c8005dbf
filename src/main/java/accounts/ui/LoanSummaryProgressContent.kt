/*
 * Draws the top menu bar from the account header state, passing the given float wrapped in
 * ConstantFloat along with the menu and search callbacks and the search icon visibility flag.
 */
package accounts.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import app.homeloan.ContentInteractions
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.AccountScreenState.ContentState

class LoanSummaryProgressContent(
    private val account: ContentState,
    private val summary: ContentInteractions
) {

    @Composable
    operator fun invoke(floatValue: Float) {
        val title = account.headerState.headerTitle
        // Keyed on floatValue, so a new ConstantFloat is made only when the number changes and is
        // reused across other recompositions.
        val floatState = remember(floatValue) { ConstantFloat(floatValue) }
        TopMenuBar(
            title,
            floatState,
            summary.topBarInteractions.onMenuTap,
            summary.topBarInteractions.onSearchTransactions,
            account.headerState.searchIconVisible
        )
    }
}
