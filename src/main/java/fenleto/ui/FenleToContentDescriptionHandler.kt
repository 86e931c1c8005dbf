/*
 * Copies each received string, null included, onto the content description of the activity's root
 * view.
 */
package fenleto.ui

import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity

class FenleToContentDescriptionHandler(
        val activity: PersonalFenleToActivity
) : (String?) -> Unit {
    override fun invoke(s: String?) {
        activity.binding.root.contentDescription = s
    }
}
