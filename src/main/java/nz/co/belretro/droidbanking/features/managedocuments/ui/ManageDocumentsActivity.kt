/*
 * Hosts the manage-documents screens in one container, starting with the landing fragment and then
 * either stacking or swapping fragments as the flow moves on.
 */
package nz.co.belretro.droidbanking.features.managedocuments.ui

import android.os.Bundle
import android.view.Gravity
import androidx.fragment.app.Fragment
import androidx.transition.Fade
import androidx.transition.Slide
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZBasicLoggedInFragmentActivity
import nz.co.belretro.droidbanking.ui.BNZLoggedInFragment

class ManageDocumentsActivity : BNZBasicLoggedInFragmentActivity() {

    override fun createLoggedInFragment(): Fragment {
        val bundle = Bundle()
        val fragment: Fragment = ManageDocumentsLandingFragment()
        fragment.arguments = bundle
        return fragment
    }

    /**
     * Adds the fragment on top of the current one and records it on the back stack, so navigateUp
     * can pop back to the screen beneath.
     */
    fun showFragment(fragment: Fragment) {
        fragment.enterTransition = Slide(Gravity.END)
        supportFragmentManager.beginTransaction()
                .addToBackStack(null)
                .add(R.id.BasicFragmentActivity_FragmentContainer, fragment)
                .commit()
    }

    /**
     * Replaces the current fragment without adding to the back stack, so back navigation skips the
     * replaced screen.
     */
    fun replaceFragment(fragment: BNZLoggedInFragment) {
        fragment.exitTransition = Fade(Fade.OUT)
        supportFragmentManager.beginTransaction()
                .replace(R.id.BasicFragmentActivity_FragmentContainer, fragment)
                .commit()
    }

    override fun navigateUp() {
        if (!supportFragmentManager.popBackStackImmediate()) {
            finish()
        }
    }
}
