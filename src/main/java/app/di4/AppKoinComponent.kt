package app.di4

import app.coroutines2.ErrorLogger
import app.di.KoinHolder
import java.util.concurrent.atomic.AtomicBoolean
import org.koin.core.Koin
import org.koin.core.component.KoinComponent
import sdk.core.MelteVex

interface AppKoinComponent : KoinComponent {
    /**
     * Every lookup goes through here, so a missing Koin application triggers SDK re-initialisation
     * on first use.
     */
    override fun getKoin(): Koin {
        // Re-initialise the SDK when no Koin application is held
        if (KoinHolder.koinApplication == null) {
            val errorReporter = ErrorLogger.DefaultErrorReporter
            val tag = "ActionCardKoinComponent"
            errorReporter.log(tag, "*** koinApplication was null so recreating", 4)
            val atomicBoolean: AtomicBoolean = MelteVex.initialized
            val sdkHelper = MelteVex
            sdkHelper.init(sdkHelper.getApplicationContext())
        }
        val koinApplication = KoinHolder.koinApplication
        // Throws NullPointerException if re-initialisation still left koinApplication null.
        return koinApplication!!.koin
    }
}
