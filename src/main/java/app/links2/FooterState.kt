/*
 * Builds the footer's terms and privacy links, each pairing a label string resource with a view
 * intent whose data is a URI read from string resources through the context.
 */
package app.links2

import android.content.Context
import android.content.Intent
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.locator.R

data class FooterState(
    val termsLink: TextLink,
    val privacyLink: TextLink
) {
    companion object FooterStateFactory {
        /**
         * Both links are built the same way: the facade makes an ACTION_VIEW intent and parses the
         * URI text, and setData returns that same intent, so it goes straight into TextLink.
         */
        fun create(context: Context, androidFrameworkClassFactory: AndroidFacade): FooterState {
            val termsLink = TextLink(
                labelResId = R.string.Locator_TermsAndConditions,
                intent = androidFrameworkClassFactory.newActionIntent(Intent.ACTION_VIEW).setData(
                    androidFrameworkClassFactory.parseUri(context.getString(R.string.Locator_GoogleMapsTermsAndConditionsURI))
                )
            )

            val privacyLink = TextLink(
                labelResId = R.string.Locator_Privacy,
                intent = androidFrameworkClassFactory.newActionIntent(Intent.ACTION_VIEW).setData(
                    androidFrameworkClassFactory.parseUri(context.getString(R.string.Locator_GoogleMapsPrivacyURI))
                )
            )
            return FooterState(
                termsLink = termsLink,
                privacyLink = privacyLink
            )
        }
    }
}
