/*
 * Wraps an account-opening Intent in BundleWrapper so its extras can be read through that class;
 * it adds no members of its own.
 */
package accountflow

import android.content.Intent
import androidx.compose.runtime.internal.StabilityInferred
import app.android.AndroidFacade
import nz.co.belretro.droidbanking.util.BundleWrapper

@StabilityInferred(parameters = 0)
internal class AccountOpeningIntent : BundleWrapper {

    /**
     * Both constructors hand the intent to BundleWrapper.
     */
    constructor(intent: Intent, androidFrameworkClassFactory: AndroidFacade) : super(
        intent,
        androidFrameworkClassFactory
    )

    constructor(intent: Intent) : super(intent)
}
