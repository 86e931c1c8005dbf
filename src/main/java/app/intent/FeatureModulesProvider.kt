package app.intent

import android.content.Intent
import android.os.Parcelable
import app.module.ModuleNotFoundScreen

/**
 * Builds the intent that opens a feature module's screen (an addressable), handing it the screen's
 * arguments; AddressableIntentProvider is the app's implementation.
 */
interface FeatureModulesProvider {
    fun createIntent(addressable: ModuleNotFoundScreen, navigationContext: Parcelable?): Intent
}
