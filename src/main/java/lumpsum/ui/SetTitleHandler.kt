/*
 * Callback that sets the activity's title to the given string.
 */
package lumpsum.ui

import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity

class SetTitleHandler(
    private val activity: LumpsumActivity
) : (String) -> Unit {

    override fun invoke(title: String) {
        activity.title = title
    }
}
