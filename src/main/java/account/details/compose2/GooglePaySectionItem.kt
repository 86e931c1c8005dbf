/*
 * Adapts GooglePaySection for use as a lazy-list item. It reads the enabled flag from the content
 * state and passes the stored click listener straight through.
 */
package account.details.compose2

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import nz.co.belretro.droidbanking.syrenor.account.logic.ContentState

/**
 * Google Pay section item for a Compose LazyColumn.
 */
class GooglePaySectionItem(
    private val state: ContentState,
    private val addGooglePayClickListener: () -> Unit
) {
    @Composable
    operator fun invoke(scope: LazyItemScope) {
        // The cast throws if the state is not ContentState.Content.
        val content = state as ContentState.Content
        GooglePaySection(
            isGooglePayAvailable = content.isGooglePayEnabled,
            addGooglePayClickListener
        )
    }
}
