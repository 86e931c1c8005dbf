/*
 * Typed wrapper that reads and writes the rollover form state as a parcelable under the key KS.
 * The constructor chosen decides whether it is backed by an Intent, through AndroidFacade, or by a
 * Bundle.
 */
package app.eldarex.rollover

import android.content.Intent
import android.os.Bundle
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.accountshomeloans.rollover.logic.RolloverFormState
import nz.co.belretro.droidbanking.util.BundleWrapper

class RolloverFormStore : BundleWrapper {
    var state: RolloverFormState?
        get() = getParcelable(KS)
        set(state) {
            putParcelable(KS, state)
        }

    constructor(intent: Intent, androidFrameworkClassFactory: AndroidFacade) : super(intent, androidFrameworkClassFactory)

    constructor(bundle: Bundle) : super(bundle)

    companion object {
        const val KS = "KS"
    }
}
