/*
 * Records the given intent as the host activity's result, always with RESULT_OK; the intent has no
 * null assertion, so it may be null.
 */
package app.webform

import android.app.Activity
import android.content.Intent
import nz.co.belretro.droidbanking.apply.web.ui.WebFormFragment

internal class SetResultConsumer(
    private val fragment: WebFormFragment
) : Function1<Intent?, Unit> {

    override fun invoke(data: Intent?) {
        fragment.requireActivity().setResult(Activity.RESULT_OK, data)
    }

}
