/*
 * Turns a content state and two callbacks into a lazy-list item that shows the statements section,
 * followed by a 12dp gap.
 */
package account.details.compose2

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import nz.co.belretro.droidbanking.syrenor.account.logic.ContentState

class CardSectionItem(
    private val viewState: ContentState,
    private val onFirstAction: () -> Unit,
    private val onSecondAction: () -> Unit,
) {
    @Composable
    fun LazyItemScope.Content() {
        // The cast throws unless viewState is ContentState.Content, so this item must only be
        // built for loaded content. statementsCardState is read from that Content.
        with(viewState as ContentState.Content) {
            StatementsSection(statementsCardState, onFirstAction, onSecondAction)
            Spacer(Modifier.height(12.dp))
        }
    }
}
