/*
 * Resets the host activity's toolbar when invoked. It asks the activity to rebuild its options
 * menu and, if the activity is a BNZActionBarActivity with a support action bar, turns off home
 * and up navigation.
 */
package app.webform

import nz.co.belretro.droidbanking.apply.web.ui.WebFormFragment
import nz.co.belretro.droidbanking.ui.BNZActionBarActivity

internal class ActionBarResetAction(
    private val fragment: WebFormFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(visible: Boolean?) {
        fragment.requireActivity().invalidateOptionsMenu()
        fragment.requireActivity().run {
            (this as? BNZActionBarActivity)?.apply {
                supportActionBar?.apply {
                    setDisplayShowHomeEnabled(false)
                    setDisplayHomeAsUpEnabled(false)
                    setHomeButtonEnabled(false)
                }
            }
        }
    }

}
