/*
 * Forwards a string to the fragment's notifyHost; a null string throws NullPointerException before
 * the call.
 */
package app.webform

import nz.co.belretro.droidbanking.apply.web.ui.WebFormFragment

internal class FragmentStringConsumer(
    private val fragment: WebFormFragment
) : Function1<String?, Unit> {

    override fun invoke(data: String?) {
        fragment.notifyHost(data!!)
    }

}
