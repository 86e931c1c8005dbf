/*
 * Constructors only: one wraps an Intent together with the framework facade and the other wraps an
 * existing Bundle, both through BundleWrapper.
 */
package app.documents.drameza

import android.content.Intent
import android.os.Bundle

import app.android.AndroidFacade

import nz.co.belretro.droidbanking.util.BundleWrapper

class ImageSelectionIntentBuilder : BundleWrapper {

    constructor(intent: Intent, androidFrameworkClassFactory: AndroidFacade) : super(
        intent,
        androidFrameworkClassFactory
    )

    constructor(bundle: Bundle) : super(bundle)

}
