/*
 * Sets a fixed layout and the auth request header as the action bar title, and keeps no state or
 * intent data of its own.
 */
package nz.co.belretro.droidbanking.login.authrequest.ui

import android.os.Bundle
import nz.co.belretro.droidbanking.login.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class AuthenticationRequestRespondedActivity : BNZLoggedInActionBarActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_authentication_request_responded)

        setActionBarTitle(getString(R.string.auth_request_header))
    }

}
