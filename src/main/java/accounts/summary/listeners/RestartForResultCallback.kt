/*
 * Relaunches the screen with its own starting intent for a result under request code 300, ignoring
 * the callback's intent.
 */
package accounts.summary.listeners

import android.content.Intent
import nz.co.belretro.droidbanking.features.accounts.summary.ui.PersonalAccountSummaryTabbedActivity

class RestartForResultCallback(private val screen: PersonalAccountSummaryTabbedActivity): (Intent?) -> Unit {
    override fun invoke(intent: Intent?) {
        screen.startActivityForResult(screen.intent, 300)
    }
}
