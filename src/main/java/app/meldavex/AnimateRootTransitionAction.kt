/*
 * Starts a delayed transition on the activity's binding root when invoked, so the layout changes
 * that follow in that frame animate.
 */
package app.meldavex

import android.transition.TransitionManager
import android.view.ViewGroup
import kotlin.jvm.internal.Lambda
import nz.co.belretro.droidbanking.telsara.meldavex.ui.MeldaVexActivity

class AnimateRootTransitionAction(@JvmField val activity: MeldaVexActivity) : Lambda<Unit>(1), Function1<Void?, Unit> {
    override fun invoke(nothing: Void?) {
        val root = activity.binding.root
        TransitionManager.beginDelayedTransition(root as ViewGroup)
    }

}
