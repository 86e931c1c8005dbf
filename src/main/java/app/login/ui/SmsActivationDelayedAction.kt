/*
 * Schedules a DispatchRunnable for the fragment on its handler after the given milliseconds; the
 * delay must be non-null, and SmsActivationNavigateUpAction clears such pending posts.
 */
package app.login.ui

import app.authrequest.DispatchRunnable
import nz.co.belretro.droidbanking.login.slowlogin.ui.SMSActivationFragment

class SmsActivationDelayedAction(private val fragment: SMSActivationFragment) : Function1<Long?, Unit> {
    override fun invoke(delay: Long?) {
        fragment.handler.postDelayed(DispatchRunnable(fragment, 1), delay!!)
    }
}
