/*
 * Callback that attaches each assessment panel it receives as a child of the activity's frame
 * view.
 */
package assessment.views

import nz.co.belretro.droidbanking.accountshomeloans.lumpsum.ui.LumpSumActivity

internal class AddPanelHandler(
    private val activity: LumpSumActivity
) : Function1<AssessmentView, Unit> {

    override fun invoke(panel: AssessmentView) {
        activity.binding.frame.addView(panel)
    }
}
