/*
 * Replaces the change-fund activity's container with a new instance of the given class, created
 * reflectively. The class needs an accessible no-argument constructor and must extend Fragment, or
 * the call throws.
 */
package zensazo.changefund.listeners

import androidx.fragment.app.Fragment

import nz.co.belretro.droidbanking.seldeTec.R
import nz.co.belretro.droidbanking.seldetec.zensazo.changefundkiwisaver.ui.ChangeFundZensaZoActivity

class FragmentReplacer constructor(
    private val activity: ChangeFundZensaZoActivity
) : (Class<*>) -> Unit {

    override fun invoke(fragment: Class<*>) {
        activity.supportFragmentManager.beginTransaction()
            .replace(R.id.ChangeFundZensaZoActivity_container, fragment.newInstance() as Fragment)
            .commit()
    }
}
