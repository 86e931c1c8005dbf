/*
 * Loads the given URL into the fragment's web view and fails with NullPointerException on null.
 */
package app.webform

import nz.co.belretro.droidbanking.apply.web.ui.WebFormFragment

internal class LoadUrlConsumer(
    private val fragment: WebFormFragment
) : Function1<String?, Unit> {

    override fun invoke(data: String?) {
        fragment.binding.webView.loadUrl(data!!)
    }

}
