package app.accountdetails

import accounts3.AccountRepository
import app.logout.LogoutProvider
import app.logout.impl.LogoutProviderImpl
import app.navigation2.NavigationActions

class AccountDetailsDependencies(
    val componentResolutionProvider: NavigationActions,
    val sessionProvider: AccountRepository,
    walletProvider: LogoutProviderImpl?,
) {
    /**
     * Exposed only as the LogoutProvider interface, so callers don't depend on the implementation
     * type.
     */
    val walletProvider: LogoutProvider? = walletProvider
}
