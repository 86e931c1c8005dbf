/*
 * Launches a feed page fetch starting from a Loading value, passing freshDataRequired through
 * unchanged.
 */
package cardfeed

import app.maybe.Value
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public fun CardFeedViewModel.refreshCardFeed(freshDataRequired: Boolean): Job =
  launch { cardFeedRepository.fetchFeedPage(container, freshDataRequired, Value.Loading.INSTANCE, false) }
