/*
 * Renders the account header with the caller's modifier, the header state and the header
 * interactions.
 */
package accounts.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import app.homeloan.ContentInteractions
import nz.co.belretro.droidbanking.accountshomeloans.account.logic.AccountScreenState.ContentState

class SummaryModifierContent(
    private val account: ContentState,
    private val summary: ContentInteractions
) {
    @Composable
    operator fun invoke(modifier: Modifier) {
        // The header takes the modifier through a remembered provider
        val modifierProvider = remember(modifier) { { modifier } }
        // The remember key is the modifier, so the provider lambda is replaced only when a
        // different modifier arrives and stays the same instance otherwise.
        Header(
            modifierProvider,
            headerState = account.headerState,
            headerInteractions = summary.headerInteractions
        )
    }
}
