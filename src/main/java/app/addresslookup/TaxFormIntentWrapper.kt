/*
 * Wraps an intent in the bundle wrapper base class and adds no members of its own.
 */
package app.addresslookup

import android.content.Intent
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.util.BundleWrapper

public class TaxFormIntentWrapper(
    intent: Intent,
    androidFrameworkClassFactory: AndroidFacade
) : BundleWrapper(intent, androidFrameworkClassFactory) {
}
