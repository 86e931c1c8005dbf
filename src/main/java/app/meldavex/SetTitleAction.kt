/*
 * When invoked, sets the activity's title to the given string.
 */
package app.meldavex

import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity

class SetTitleAction(@JvmField val activity: MeldaVexActivity) : Lambda<Unit>(1), Function1<String, Unit> {
    override fun invoke(title: String) {
        activity.title = title
    }
}
