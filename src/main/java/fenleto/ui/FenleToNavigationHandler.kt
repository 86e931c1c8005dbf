/*
 * Forwards each fragment navigation request to the activity, passing its action, arguments and
 * animate flag in that order.
 */
package fenleto.ui

import app.fenleto.FragmentNavRequest
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.PersonalFenleToActivity

class FenleToNavigationHandler(val activity: PersonalFenleToActivity) : Function1<FragmentNavRequest, Unit> {
    override fun invoke(it: FragmentNavRequest) {
        activity.navigateTo(
                it.navAction, it.args, it.animate
        )
    }
}
