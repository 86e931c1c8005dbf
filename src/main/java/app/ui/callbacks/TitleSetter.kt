/*
 * Sets the summary activity's title to the given string, exposed as a plain function.
 */
package app.ui.callbacks

import nz.co.belretro.droidbanking.seldetec.youwealthv2.ui.YouWealthAccountSummaryActivityV2

class TitleSetter(private val activity: YouWealthAccountSummaryActivityV2) : (String) -> Unit {
    override fun invoke(title: String) {
        activity.title = title
    }
}
