/*
 * Subclass that builds a BundleWrapper from an Intent and an AndroidFacade, adding nothing else.
 */
package apply.applynow.factories

import android.content.Intent
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.util.BundleWrapper

class IntentViewModel(intent: Intent, androidFrameworkClassFactory: AndroidFacade) :
    BundleWrapper(intent, androidFrameworkClassFactory)
