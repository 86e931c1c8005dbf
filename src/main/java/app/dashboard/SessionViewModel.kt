package app.dashboard

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import accounts3.AccountRepository
import app.clock2.ClockProvider
import app.config.AppConfig
import app.network3.CookieStorage

/**
 * The international payment warm-up screen's view model: InternationalPaymentWarmupActivity reads
 * the session cookies, the clock, the web address and the customer's session through it.
 */
class SessionViewModel(app: Application,
                       val cookieStoreProvider: CookieStorage,
                       val timestampProvider: ClockProvider,
                       val configurationProvider: AppConfig,
                       val sessionProvider: AccountRepository): AndroidViewModel(app) {


}
