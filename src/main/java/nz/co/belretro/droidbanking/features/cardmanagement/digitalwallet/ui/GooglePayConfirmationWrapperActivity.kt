/*
 * Hosts GooglePayConfirmationFragment in a basic fragment layout with the action bar's back link
 * hidden, and finishes when an ActivityFinishEvent is delivered. The handle is added to
 * eventBusProvider while paused and removed again on resume. When the activity pauses for the last
 * time with a valid session, it logs out of the wallet provider and ends component resolution.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.digitalwallet.ui

import android.os.Bundle
import androidx.compose.runtime.internal.StabilityInferred
import app.accountdetails.AccountDetailsDependencies
import org.greenrobot.eventbus.Subscribe
import app.events2.ActivityFinishEvent
import app.injection.PersonalDaggerHelper
import app.session4.SessionStateListener
import javax.inject.Inject
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.summary.ui.GooglePayConfirmationFragment
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.util.BundleWrapper

@StabilityInferred(parameters = 0)
class GooglePayConfirmationWrapperActivity : BNZLoggedInActionBarActivity(),
    SessionStateListener.SessionHandle {

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().inject(this)
    }

    @Inject
    lateinit var viewLogic: AccountDetailsDependencies

    @Inject
    lateinit var eventBusProvider: SessionStateListener

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(null)
        setContentView(R.layout.basic_fragment_activity)

        //Hides the "back" link
        supportActionBar?.setDisplayShowHomeEnabled(false)
        supportActionBar?.setHomeButtonEnabled(false)
        supportActionBar?.setDisplayHomeAsUpEnabled(false)

        // On recreation the fragment manager restores the existing fragment, so a new one is added
        // only on first creation.
        if (savedInstanceState == null) {
            val fempty = supportFragmentManager.beginTransaction()
            val args = Bundle()
            BundleWrapper.putBoolean(args, "APSUBWIIAP", true)
            fempty.add(
                    R.id.BasicFragmentActivity_FragmentContainer,
                    GooglePayConfirmationFragment().apply {
                        retainInstance = false
                        arguments = args
                    }).commit()
        }
    }

    @Subscribe
    fun onEvent(event: ActivityFinishEvent) {
        finish()
    }

    override fun onPause() {
        super.onPause()
        eventBusProvider.addHandle(this)

        with(viewLogic) {
            // This runs only when the activity is finishing and the session is still valid, so a
            // pause for a configuration change or with an expired session leaves the wallet logged
            // in.
            if (isFinishing && !sessionProvider.hasNoValidSession()) {
                walletProvider?.logout()
                componentResolutionProvider.end()
            }
        }
    }

    override fun onResume() {
        super.onResume()
        eventBusProvider.removeHandle(this)
    }
}
