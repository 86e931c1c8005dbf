package app.dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import accounts3.AccountRepository
import app.clock2.ClockProvider
import app.config.AppConfig
import app.network3.CookieStorage

/**
 * Keeps the injected providers as properties but declares no members that use them.
 */
class SessionViewModel(app: Application,
                       private val cookieStoreProvider: CookieStorage,
                       private val timestampProvider: ClockProvider,
                       private val configurationProvider: AppConfig,
                       private val sessionProvider: AccountRepository): AndroidViewModel(app) {


}
