/*
 * Supplies the Koin container to any implementing class from KoinHolder, calling MelteVex.init
 * with the stored application context first whenever no application is held.
 */
package app.di4

import android.util.Log
import app.coroutines2.ErrorLogger
import app.di.KoinHolder
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import sdk.core.MelteVex

interface AppKoinComponent : KoinComponent {
    override fun getKoin(): Koin {
        // Re-initialise the SDK when no Koin application is held
        if (KoinHolder.koinApplication == null) {
            ErrorLogger.DefaultErrorReporter.log("ActionCardKoinComponent", "*** koinApplication was null so recreating", Log.INFO)
            MelteVex.init(MelteVex.getApplicationContext())
        }
        // If init still leaves the holder null, the !! throws NullPointerException.
        return KoinHolder.koinApplication!!.koin
    }
}
