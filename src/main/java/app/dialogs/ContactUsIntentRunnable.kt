/*
 * Defers launching an intent: when run, it passes the stored intent to the view logic's view to
 * start.
 */
package app.dialogs

import android.content.Intent

internal class ContactUsIntentRunnable(
        private val viewLogic: ContactUsViewLogic,
        private val intent: Intent
) : Runnable {
    override fun run() {
        viewLogic.view.startIntent(intent)
    }
}
