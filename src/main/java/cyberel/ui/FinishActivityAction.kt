/*
 * A callback that ignores its argument and calls finish() on the CybeRelOnboardingActivity it was
 * given at construction.
 */
package cyberel.ui

import nz.co.belretro.droidbanking.notifications.digitalmessage.atomic.ui.CybeRelOnboardingActivity

/**
 * An action that closes the activity.
 */
internal class FinishActivityAction(
    private val activity: CybeRelOnboardingActivity
) : ((Any?) -> Unit) {

    override fun invoke(data: Any?) {
        activity.finish()
    }
}
