/*
 * Shows or hides the fragment's web view from a flag; GONE also frees its layout space, and a null
 * flag throws.
 */
package app.webform

import android.view.View
import nz.co.belretro.droidbanking.apply.web.ui.WebFormFragment

internal class PrimaryViewVisibilityConsumer(
    private val fragment: WebFormFragment
) : Function1<Boolean?, Unit> {

    override fun invoke(visible: Boolean?) {
        fragment.binding.webView.visibility = if (visible!!) View.VISIBLE else View.GONE
    }

}
