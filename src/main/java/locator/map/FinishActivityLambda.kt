package locator.map

import nz.co.belretro.droidbanking.locator.map.ui.LocatorActivity

/**
 * Finishes the LocatorActivity.
 *
 * @param [activity] the Activity that is finished
 */
class FinishActivityLambda(private val activity: LocatorActivity): (Void?) -> Unit {
    /**
     * The argument is ignored; any call, even with null, finishes the activity.
     */
    override fun invoke(p1: Void?) {
        activity.finish()
    }
}
