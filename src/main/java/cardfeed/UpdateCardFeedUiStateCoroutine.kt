/*
 * Launches saving the card ids from the result. The cast throws unless apiResult is a CardIds.
 */
package cardfeed

import app.maybe.ApiResult
import app.maybe.CardActionResult
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public fun CardFeedViewModel.updateCardFeedUIState(uiState: CardActionResult): Job =
  launch { analytics.saveCardIds((uiState.apiResult as ApiResult.CardIds).cardIds) }
