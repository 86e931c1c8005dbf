/*
 * Callback that sets each received string as the activity's title.
 */
package assessment.views

import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity

internal class SetTitleHandler(
    private val activity: LumpSumActivity
) : Function1<String, Unit> {

    override fun invoke(title: String) {
        activity.title = title
    }
}
