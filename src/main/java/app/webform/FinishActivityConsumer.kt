/*
 * Closes the fragment's host activity; the Void? argument can only be null and is ignored.
 */
package app.webform

import nz.co.belretro.droidbanking.apply.web.ui.WebFormFragment

internal class FinishActivityConsumer(
    private val fragment: WebFormFragment
) : Function1<Void?, Unit> {

    override fun invoke(data: Void?) {
        fragment.requireActivity().finish()
    }

}
