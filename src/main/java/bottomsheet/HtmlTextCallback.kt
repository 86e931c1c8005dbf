package bottomsheet

import android.text.Html
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheetFragment

/**
 * Callback that sets the HTML-formatted text on the fragment's observable body text.
 *
 * @property fragment The fragment whose text is updated
 */
class HtmlTextCallback(val fragment: SGConfirmationBottomSheetFragment) : Function1<String?, Unit> {

    override fun invoke(string: String?) {
        // The parsed result replaces the whole body text.
        fragment.viewState.message.set(Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY))
    }
}
