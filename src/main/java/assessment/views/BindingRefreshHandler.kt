/*
 * Callback that ignores its event and invalidates every binding expression on the activity,
 * forcing a rebind.
 */
package assessment.views

import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity

internal class BindingRefreshHandler(
    private val activity: LumpSumActivity
) : Function1<Void?, Unit> {

    override fun invoke(event: Void?) {
        activity.binding.invalidateAll()
    }
}
