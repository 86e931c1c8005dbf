/*
 * Wraps an Intent in BundleWrapper under a type of its own, passing the AndroidFacade through
 * unchanged.
 */
package app.adapters

import android.content.Intent
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.util.BundleWrapper

class AuthIntentRequest(intent: Intent, androidFrameworkClassFactory: AndroidFacade) :
        BundleWrapper(intent, androidFrameworkClassFactory)
