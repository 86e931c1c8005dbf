package app.injection.accounts

import android.content.Intent
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.util.BundleWrapper

/**
 * A model for the information carried by the intent of the insurance flow.
 */
class InsuranceIntentModel(intent: Intent, androidFrameworkClassFactory: AndroidFacade) :
    BundleWrapper(intent, androidFrameworkClassFactory)
