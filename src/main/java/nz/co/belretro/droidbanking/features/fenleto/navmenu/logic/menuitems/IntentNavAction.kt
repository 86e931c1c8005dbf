/*
 * Navigation action that launches a given Intent instead of building a fragment. It tags itself
 * with the Intent nav type and exposes the intent with a fixed request code through
 * getActivityResultContract, while createFragment always throws.
 */
package nz.co.belretro.droidbanking.features.fenleto.navmenu.logic.menuitems

import android.content.Intent
import androidx.fragment.app.Fragment
import kotlin.Pair
import app.navigation4.FragmentNavAction

class IntentNavAction(internal val intent: Intent) : FragmentNavAction() {

    /**
     * Every instance pairs its intent with this same request code.
     */
    val requestCode = 908

    init {
        navType = BaseFenleToNavAction.NavType.Intent
    }

    override fun getActionId(): String {
        // The class name is the id, so all instances share one id whatever intent they hold.
        return IntentNavAction::class.java.name
    }

    override fun createFragment(): Fragment {
        throw UnsupportedOperationException("Attempt to call createFragment from an instance of BaseFenleToNavAction that did not implement createFragment")
    }

    override fun getActivityResultContract(): Pair<Intent, Int> {
        return Pair<Intent, Int>(intent, requestCode)
    }
}
