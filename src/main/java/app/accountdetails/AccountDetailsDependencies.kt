/*
 * Bundles navigation actions, an account repository and an optional logout provider. The
 * constructor takes the implementation type and exposes it only as the LogoutProvider interface.
 */
package app.accountdetails

import accounts3.AccountRepository
import logout.LogoutProvider
import app.logon.logout.LogoutProvider as LogoutProviderImpl
import app.navigation2.NavigationActions

class AccountDetailsDependencies(
    val componentResolutionProvider: NavigationActions,
    val sessionProvider: AccountRepository,
    walletProvider: LogoutProviderImpl?,
) {
    val walletProvider: LogoutProvider? = walletProvider
}
