/*
 * Callback that ignores its event and calls hideKeyboard on the form view held by the activity's
 * binding.
 */
package lumpsum.ui

import nz.co.belretro.droidbanking.telsara.lumpsum.ui.LumpsumActivity
import keyboard.hideKeyboard

class HideBindingHandler(
    private val activity: LumpsumActivity
) : (Void?) -> Unit {

    override operator fun invoke(void: Void?) {
        activity.binding.form.hideKeyboard()
    }
}
