/*
 * Hosts the contact-us list and binds it to a shared ContactUsViewLogic, which it reaches through
 * callbacks for intents, URLs, messages and dialogs. Cells are reloaded from cellRepository on
 * every resume. View setup attaches the callbacks, logs an analytics id, schedules any pending
 * intent and wires the unread-count source into the mediator. The viewLogic is disconnected in
 * onDestroy.
 */
package nz.co.belretro.droidbanking.contact.contactus.ui

import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import alrimex.CellClickHandler
import app.databinding3.RecyclerBinding
import app.contactus.di.ContactUsComponentHolder
import app.extensions.observeIgnoringChanges
import javax.inject.Inject
import kotlinx.coroutines.launch
import fenleto.ui.ToolbarHost
import nz.co.belretro.droidbanking.contact.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.ui.BNZFragment
import app.dialogs.ContactUsViewLogic
import app.dialogs.ContactUsIntentRunnable as OpenIntentRunnable

class ContactUsFragment : BNZFragment() {
    @Inject
    lateinit var viewLogic: ContactUsViewLogic

    init {
        // Injection runs at construction so viewLogic is set before any lifecycle method uses it.
        ContactUsComponentHolder.getComponent().injectContactUsFragment(this)
    }

    private val viewLogicCallbacks = object : ContactUsViewLogic.ViewLogicCallbacks {
        override fun startIntent(intent: Intent) {
            // Uses safe calls, so if the fragment is not attached to an activity the intent is
            // dropped silently.
            this@ContactUsFragment.activity?.startActivity(intent)
        }

        override fun showUrl(url: String) {
            this@ContactUsFragment.activity?.startActivity(Intent(Intent.ACTION_VIEW, android.net.Uri.parse(url)))
        }

        override fun showMessage(message: String) {
            notifyHost(message)
        }

        override fun showDialog(params: SGMaterialAlertDialogFragment.DialogParams) {
            // Unlike the other callbacks, this uses requireActivity, so it throws if the fragment
            // is detached.
            SGMaterialAlertDialogFragment.newInstanceFromParams(params)
                .showWithId(requireActivity(), 999)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val binding = RecyclerBinding.inflate(inflater, container, false)
        val cellClickHandler = CellClickHandler(this, REQUEST_CODE)
        binding.recyclerView.setOnCellClickListener(cellClickHandler)
        binding.setItems(viewLogic)
        return binding.root
    }

    override fun onDestroy() {
        viewLogic.disconnect()
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // Reloads on every resume, so changes such as a session starting or ending are picked up
        // on return to the screen. The holder is cleared before it is refilled, so cells are never
        // duplicated.
        viewLogic.cells = viewLogic.cellRepository.getCells()
        viewLogic.cellsHolder.cells.clear()
        viewLogic.cellsHolder.cells.addAll(viewLogic.cells!!)

        with(viewLogic) {
            // Accounts load asynchronously, and only when the session is valid but the second
            // factor has not been passed.
            if (accountRepository.isSessionValid && !accountRepository.isSecondFactorPassed) {
                coroutineScope.launch { loadAccounts() }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        activity?.let { activity ->
            if (activity is ToolbarHost) {
                // make sure progress bar is hidden
                activity.hideProgressBar()

                // set the title
                activity.setTitle(getString(nz.co.belretro.droidbanking.R.string.Contact))

                val toolbar: Toolbar = activity.toolbar

                // SG the Contact Us toolbar
                val sgBlue = ContextCompat.getColor(activity, nz.co.belretro.droidbanking.R.color.SG_Blue)
                val sgWhite = ContextCompat.getColor(activity, nz.co.belretro.droidbanking.R.color.SG_White)
                activity.titleView.setTextColor(sgBlue)
                toolbar.background = ColorDrawable(sgWhite)
                toolbar.setTitleTextColor(sgBlue)

                // Make sure that we set the up button blue too
                toolbar.navigationIcon?.setColorFilter(sgBlue, PorterDuff.Mode.SRC_ATOP)
            }
        }

        with(viewLogic) {
            // The callbacks must be attached first, because the next line goes through
            // viewLogic.view.
            attachView(viewLogicCallbacks)
            viewLogic.view.showMessage(requireContext().getString(R.string.Contact))

            // The id depends on the session state at view creation: a valid session logs
            // "AuthenticatedContactUs", otherwise "ContactUs".
            val analyticsId = if (viewLogic.accountRepository.isSessionValid) {
                "AuthenticatedContactUs"
            } else {
                "ContactUs"
            }
            logger.logInfo(analyticsId)

            // handle any intent
            cellRepository.getIntent()?.let {
                // Runs the pending intent after a delay taken from an integer resource;
                // postDelayed reads that value as milliseconds.
                intentFactory.mainHandler.postDelayed(
                    OpenIntentRunnable(viewLogic, it),
                    requireContext().resources.getInteger(nz.co.belretro.droidbanking.R.integer.WhatsNewActivity_OpenDelay).toLong()
                )
            }

            // handle session events
            mediator.addSource(messagesCache.unreadCountLiveData, ContactUsViewLogic.ViewLogicObserver(viewLogic::handleEvent))
        }

        // Observed with this fragment as lifecycle owner, so the observation is tied to the
        // fragment's lifecycle.
        viewLogic.eventsWrapper.unreadCountMediator.observeIgnoringChanges(this@ContactUsFragment)
    }

    companion object {
        private const val REQUEST_CODE = 0
    }
}
