/*
 * Runs a script string in the fragment's web view and discards the result, because no callback is
 * passed.
 */
package app.webform

import nz.co.belretro.droidbanking.apply.web.ui.WebFormFragment

internal class EvaluateScriptConsumer(
    private val fragment: WebFormFragment
) : Function1<String?, Unit> {

    override fun invoke(data: String?) {
        fragment.binding.webView.evaluateJavascript(data!!, null)
    }

}
