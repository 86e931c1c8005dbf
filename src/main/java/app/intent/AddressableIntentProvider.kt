/*
 * Builds the Intent for a ModuleNotFoundScreen by passing it and the optional navigation context
 * straight to ActivityAddressIntents.createActivityIntent.
 */
package app.intent

import android.content.Intent
import android.os.Parcelable
import app.module.ActivityAddressIntents
import app.module.ModuleNotFoundScreen

class AddressableIntentProvider: FeatureModulesProvider {

    override fun createIntent(addressable: ModuleNotFoundScreen, navigationContext: Parcelable?): Intent {
        return ActivityAddressIntents.createActivityIntent(addressable, navigationContext)
    }
}
