package app.media

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.WebViewActivity

/**
 * Decides whether a URL loaded in the web view should be opened externally.
 */
object WebViewUrlRouter {
    /**
     * Returns true if `containerType` is the remote type and the URL begins with the
     * telephone or mail prefix or ends with the PDF suffix, or if `containerType` is the
     * local type and the URL begins with the telephone prefix; otherwise false.
     */
    @JvmStatic
    fun shouldOpenExternally(
        context: WebViewActivity,
        url: String,
        containerType: String?
    ): Boolean {
        // A null or unrecognised container type matches neither branch and yields false.
        if (containerType == context.getString(R.string.WebView_TypeRemote)) {
            // Matches are case-sensitive, and the PDF test is a plain suffix, so a query or
            // fragment after the extension prevents a match.
            if (url.startsWith(context.getString(R.string.WebView_PrefixTelephone)) ||
                url.startsWith(context.getString(R.string.WebView_PrefixMail)) ||
                url.endsWith(context.getString(R.string.WebView_SuffixPDF))
            ) {
                return true
            }
        } else if (containerType == context.getString(R.string.WebView_TypeLocal)) {
            if (url.startsWith(context.getString(R.string.WebView_PrefixTelephone))) {
                return true
            }
        }
        return false
    }
}
