/*
 * Opens an external destination. The pair's first value is the Intent action and the second is a
 * URI string.
 */
package app.calsavan

import android.content.Intent
import android.net.Uri
import nz.co.belretro.droidbanking.features.cardmanagement.pinselect.ui.CalsaVanDisclosureFragment

class ExternalLinkLauncher(
    private val fragment: CalsaVanDisclosureFragment
) : (Pair<String, String>) -> Unit {

    override fun invoke(destinationUri: Pair<String, String>) {
        val (intentAction, uriString) = destinationUri
        // When the fragment has no activity, the call does nothing.
        fragment.activity?.startActivity(Intent(intentAction, Uri.parse(uriString)))
    }
}
