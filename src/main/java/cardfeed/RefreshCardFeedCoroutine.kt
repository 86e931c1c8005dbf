package cardfeed

import app.maybe.Value
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Passes SHOW_LOADING so the fetch can show a loading state.
 */
public fun CardFeedViewModel.refreshCardFeed(freshDataRequired: Boolean): Job =
  launch { repository.fetchFeedPage(streamContainer, freshDataRequired, Value.SHOW_LOADING, false) }
