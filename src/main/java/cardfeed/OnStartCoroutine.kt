/*
 * Starts watching connectivity for the given context in a coroutine in the view model's scope.
 */
package cardfeed

import android.content.Context
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

public fun CardFeedViewModel.onStart(context: Context): Job =
  launch { watchConnectivity(context) }
