/*
 * Opens the international payments web page in a custom tab that carries the app's current login
 * session. Before the base launch, it calls reloadAll, clearAll and clearTotals on the session
 * provider. The URL joins the configured base address with a timestamp, the session id, the server
 * cookies, the customer number and a source tag.
 */
package nz.co.belretro.droidbanking.features.international.ui

import android.os.Bundle
import androidx.activity.viewModels
import nz.co.belretro.droidbanking.features.brametec.ui.BrameTecWarmupActivity
import logging.Logger
import app.dashboard.SessionViewModel

class InternationalPaymentWarmupActivity : BrameTecWarmupActivity() {

    private val warmupViewModel: SessionViewModel by viewModels { viewModelFactory }

    override fun launchCustomTab() {
        Logger.debug("InternationalPaymentWarmupViewModel: invalidating account details, transactions and total money")
        val customerRepository = warmupViewModel.sessionProvider
        customerRepository.reloadAll()
        customerRepository.clearAll()
        customerRepository.clearTotals()
        super.launchCustomTab()
    }

    override fun getCustomTabUrl(bundle: Bundle?): String {
        val timestamp = "?timestamp=${warmupViewModel.timestampProvider.timestamp}"
        val sessionManager = warmupViewModel.cookieStoreProvider
        val jSession = "/#jsession=${sessionManager.sessionId}"
        var mibServer = ""
        var mibServerId = ""
        // Forward the server affinity cookies so the web session lands on the same server
        for (cookie in sessionManager.cookies) {
            // If a cookie name repeats, the last value wins. An absent cookie leaves its parameter
            // out entirely.
            if ("MIB_SERVER" == cookie.name) {
                mibServer = "&mibserver=${cookie.value}"
                continue
            }
            if ("MIB_SERVERID" == cookie.name) {
                mibServerId = "&mibserverid=${cookie.value}"
            }
        }
        // For example, base B, timestamp 5, session S and only MIB_SERVER=a give
        // B?timestamp=5/#jsession=S&mibserver=a&customerNumber=N&source=retail-mobile.
        val customTabUrl = warmupViewModel.configurationProvider.internationalPaymentUrl() + timestamp + jSession + mibServer + mibServerId +
                "&customerNumber=" + warmupViewModel.sessionProvider.customerNumber + "&source=retail-mobile"
        Logger.debug("InternationalPaymentWarmupViewModel: customTabUrl created")
        return customTabUrl
    }

}
