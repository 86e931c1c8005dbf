/*
 * Wraps an Intent with the Android facade through BundleWrapper and adds no members of its own.
 */
package app.changepassword

import android.content.Intent
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.util.BundleWrapper

class BiometricIntentViewModel(intent: Intent, androidFrameworkClassFactory: AndroidFacade) : BundleWrapper(intent, androidFrameworkClassFactory)
