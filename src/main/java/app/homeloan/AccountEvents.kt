/*
 * Bundles the LiveData streams for finishing the activity, starting an activity intent and
 * overriding the pending transition.
 */
package app.homeloan

import android.content.Intent
import androidx.lifecycle.LiveData
import app.transition2.PendingTransition

data class AccountEvents(
  val finishActivity: LiveData<Intent>,
  val startActivityIntent: LiveData<Intent>,
  val overridePendingTransition: LiveData<PendingTransition>
)
