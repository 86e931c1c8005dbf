package logout

/**
 * Logs the customer out: tells the bank's server and clears this device's session data.
 * app.logon.logout.LogoutProvider is the app's one.
 */
interface LogoutProvider {
    fun logout()
}
