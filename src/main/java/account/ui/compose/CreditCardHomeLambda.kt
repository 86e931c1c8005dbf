/*
 * Keeps the header state, the bottom sheet state and a search callback so that the top bar can be
 * drawn from one call that takes only the current scroll alpha. Each call passes the header title
 * and the search-icon flag from the header state to TopMenuBar.
 */
package account.ui.compose

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import syrenor.summary.HeaderState

@OptIn(ExperimentalMaterialApi::class)
class CreditCardHomeLambda (
    private val summary: HeaderState,
    private val bottomSheetState: ModalBottomSheetState,
    private val onSearchTransactions: () -> Unit
) {
    @Composable
    operator fun invoke(alphaAnimatable: Float) {
        val title = summary.headerTitle
        // The alpha is wrapped in a FloatProvider remembered with the alpha as its key, so a new
        // one is built only when that value changes.
        TopMenuBar(
            title = title,
            backgroundAlpha = remember (alphaAnimatable) { FloatProvider(alphaAnimatable) },
            bottomSheetState = bottomSheetState,
            onSearchTransactions = onSearchTransactions,
            searchIconVisible = summary.searchIconVisible
        )
    }
}
