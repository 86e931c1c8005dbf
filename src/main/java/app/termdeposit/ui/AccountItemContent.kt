/*
 * Renders the account at index in items as an AccountRow.
 */
package app.termdeposit.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import app.deposits.open.PayoutAccount

@Composable
fun LazyItemScope.AccountItemContent(
    items: List<PayoutAccount>, config: PayoutAccount, onSelect: (PayoutAccount) -> Unit, enabled: Boolean, index: Int
) {
    // Null selections are dropped before they reach onSelect.
    AccountRow(items[index], config, { it?.let(onSelect) }, enabled)
}
