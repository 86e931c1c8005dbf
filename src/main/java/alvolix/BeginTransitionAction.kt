/*
 * Ignores its argument and starts a delayed transition on the fragment binding's root, so that
 * layout changes made under it are animated.
 */
package alvolix

import android.transition.TransitionManager
import android.view.ViewGroup
import nz.co.belretro.droidbanking.features.jalterio.settings.ui.AlvoLixSettingFragment

class BeginTransitionAction(
    val fragment: AlvoLixSettingFragment
) : Function1<Void?, Unit> {

    override fun invoke(unused: Void?) {

        TransitionManager.beginDelayedTransition(fragment.binding.root as ViewGroup)
    }
}
