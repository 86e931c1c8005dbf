package nz.co.belretro.droidbanking.ui

import android.os.Bundle
import androidx.activity.viewModels
import androidx.lifecycle.ViewModelProvider
import app.logging3.ErrorLogger
import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import accounts3.AccountRepository

/**
 * Base class used for all Activities that relate only to a logged in
 * session.
 */
abstract class BNZBaseLoggedInActionBarActivity : BNZActionBarActivity() {

    abstract val viewModelFactory: ViewModelProvider.Factory

    /**
     * The factory is read on first access of viewModel, not at construction.
     */
    private val viewModel by viewModels<BNZLoggedInActionBarViewModel>(factoryProducer = { viewModelFactory })

    // Unless a request is pending or the activity is finishing, either finishes
    // the activity or forces a logoff.
    protected fun checkSession() {
        val finishing = isFinishing
        val sessionProvider: AccountRepository = viewModel.sessionProvider
        val errorLogger: ErrorLogger = viewModel.crashlyticsProvider

        if (!sessionProvider.isSessionValid && !finishing) {
            // With a session, a non-negative offset only finishes the activity; a negative
            // one ends the session and falls through to a forced logoff. Without a
            // session, logoff is forced directly.
            if (sessionProvider.hasSession()) {
                val offset: Long = viewModel.sessionTimeoutManager.getOffset()
                if (offset >= 0) {
                    errorLogger.log("Finishing because session is invalid")
                    viewModel.finishEvent.value = null
                    return
                } else {
                    errorLogger.log("Destroying session")
                    sessionProvider.endSession()
                }
            }
            errorLogger.log("Forcing logoff")
            viewModel.forceLogoffEvent.value = null
        }
    }

    /**
     * Checked on create, resume and pause, so an invalid session is caught on entering and on
     * leaving.
     */
    override fun onPause() { //Check session.
        super.onPause()
        checkSession()
    }

    override fun onResume() {
        super.onResume()
        checkSession()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets the view model add itself to the bus on pause and remove itself on resume.
        lifecycle.addObserver(viewModel)
        viewModel.startActivityEvent.observe(this) { startActivity(it) }
        viewModel.finishEvent.observe(this) { finish() }
        viewModel.forceLogoffEvent.observe(this) { DroidBankingApp.instance.forceLogoff(this) }

        // Runs after the observers above exist, so any finish or logoff it raises has a handler.
        checkSession()
    }

    override fun onDestroy() {
        super.onDestroy()

        //Dismiss the progress dialog.
		 SGProgressDialog.dismissProgress(this)
    }
}
