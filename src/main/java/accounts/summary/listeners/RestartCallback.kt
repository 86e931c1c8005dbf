/*
 * Relaunches the screen with the same intent it was started with, ignoring the intent handed to
 * the callback.
 */
package accounts.summary.listeners

import android.content.Intent
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class RestartCallback(private val screen: PersonalAccountSummaryTabbedActivity): (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        screen.startActivity(screen.intent)
    }
}
