/*
 * Runs the email notification settings screen: it binds the layout to
 * NotificationSettingsViewModel, starts loading the email settings in the view model's coroutine
 * scope, and turns each view model event into a UI step such as finishing, showing the switch
 * sheet, showing an alert dialog or the progress dialog, or opening the contact details screen.
 * Contact details are launched with request code 1, and a RESULT_OK for that code restarts
 * loading. The emailSwitchFragment field is assigned only when a showSwitchEmail event arrives,
 * and both sheet actions read it, so they work only after that event.
 */
package nz.co.belretro.droidbanking.features.notifications.email.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.databinding7.ImageTextBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.customerdetails.dialogs.NotificationSettingsViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class EmailNotificationsActivity : BNZLoggedInActionBarActivity() {

    @Inject
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: NotificationSettingsViewModel
    lateinit var binding: ImageTextBinding
    internal lateinit var emailSwitchFragment: EmailSwitchFragment

    init {
        // Injection runs at construction, so viewModelFactory is set before onCreate builds the
        // view model from it.
        PersonalDaggerHelper.personalDaggerInterface.inject(this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 1 matches both startActivityForResult calls for contact details; a cancelled result
        // or any other code leaves the screen as it is.
        if (requestCode == 1 && resultCode == Activity.RESULT_OK) {
            viewModel.isLoading.set(true)
            viewModel.customerDetailsRequestProvider.setRefreshing(true)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = DataBindingUtil.inflate(layoutInflater, R.layout.email_notifications_activity, null, false)
        setContentView(binding.root)

        val title = getString(R.string.Notification_EmailTitle)
        setActionBarTitle(title)
        applyDefaultToolbarStyle()

        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(NotificationSettingsViewModel::class.java)

        binding.setModel(viewModel)

        // Show loading, listen for updates and start loading the email settings
        viewModel.isLoading.set(true)
        // The callback is registered before the load is launched, so a response from the load has
        // a receiver.
        viewModel.customerDetailsRequestProvider.setCallback(viewModel.customerCallback)
        // Read before the load is launched, so it holds the subscriptions as they were on entry.
        viewModel.subscriptionList = viewModel.subscriptionListProvider.subscriptionList
        viewModel.coroutineScope.launch {
            viewModel.loadEmailSettings()
        }

        viewModel.events.finish.observe(this) {
            finish()
        }

        viewModel.events.showSwitchEmail.observe(this) {
            // Takes the first three components of ShowSwitchEmail; the whole event is still passed
            // to LaunchIntentAction for its intent.
            val (personalMessage, workMessage, emailSwitchEnabled) = it

            emailSwitchFragment = EmailSwitchFragment.newInstance(
                    personalEmail = personalMessage,
                    workEmail = workMessage,
                    personalEmailSelected = emailSwitchEnabled)

            val confirmAction = DismissSheetAction(this@EmailNotificationsActivity)
            val openSettingsAction = LaunchIntentAction(this@EmailNotificationsActivity, it)

            // The callbacks are assigned after showDialog, and EmailSwitchFragment.onCreate copies
            // onConfirm once, so retryAction gets it only if onCreate runs after these
            // assignments.
            emailSwitchFragment.showDialog(this, SGBaseBottomSheetFragment::class.java.name)
            emailSwitchFragment.onConfirm = confirmAction
            emailSwitchFragment.onOpenSettings = openSettingsAction
        }

        viewModel.events.showAlertDialog.observe(this) {
            SGMaterialAlertDialogFragment.newInstanceFromParams(it)
                    .showWithId(this, 1)
        }

        viewModel.events.openChangeContactDetails.observe(this) {
            // A null intent throws here rather than starting nothing.
            startActivityForResult(it!!, 1)
        }

        // A null message closes the progress dialog, and any text shows it with that message.
        viewModel.events.progressDialogMessage.observe(this) { message ->
            if (message == null) {
                SGProgressDialog.dismissProgress(this)
            } else {
                SGProgressDialog.showProgress(this, message)
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // Registers the callback again on every resume, for example after returning from the
        // contact details screen opened with code 1.
        viewModel.customerDetailsRequestProvider.setCallback(viewModel.customerCallback)
    }
}
