/*
 * Reads screen arguments from an intent by passing it and the facade to BundleWrapper, adding
 * nothing.
 */
package app.paper

import android.content.Intent
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.util.BundleWrapper

class IntentBackedScreenModel(intent: Intent, androidFrameworkClassFactory: AndroidFacade) :
    BundleWrapper(intent, androidFrameworkClassFactory)
