/*
 * Bottom sheet that shows a personal and a work email. newInstance writes both addresses and the
 * selection flag into the fragment arguments, onCreate reads them back into the observable fields
 * of BaseEmailNotificationsViewModel, and setupDialog binds the inflated layout to that view
 * model. The host must set onConfirm before onCreate runs, because onCreate copies it into the
 * view model's retryAction.
 */
package nz.co.belretro.droidbanking.features.notifications.email.ui

import app.feed.actions.ActionClickListener
import android.app.Dialog
import android.os.Bundle
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.databinding.DataBindingUtil
import app.databinding7.EmailSwitchBinding
import app.databinding7.TwoPanelBinding
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import app.customerdetails.dialogs.BaseEmailNotificationsViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGBaseBottomSheetFragment

class EmailSwitchFragment : SGBaseBottomSheetFragment() {

    @Inject internal lateinit var viewModelFactory: ViewModelProvider.Factory
    lateinit var viewModel: BaseEmailNotificationsViewModel
    var onConfirm: (() -> Unit)? = null
    var onOpenSettings: (() -> Unit)? = null

    init {
        PersonalDaggerHelper.personalDaggerInterface.inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        viewModel = ViewModelProvider(this, viewModelFactory)
                .get(BaseEmailNotificationsViewModel::class.java)

        // These keys must match the ones newInstance writes, and a missing bundle gives nulls.
        val personalEmail = arguments?.getString("espe")
        val workEmail = arguments?.getString("eswe")
        val personalSelected = arguments?.getBoolean("esps")
        // Captured once, so a later change to onConfirm does not reach retryAction.
        val confirmAction = onConfirm

        viewModel.titleText.set(personalEmail.orEmpty())
        // With personalSelected true, the fields become contentVisibility 1, loadingVisibility
        // VISIBLE, emptyVisibility 0 and errorVisibility INVISIBLE. A false or missing flag gives
        // the opposite values.
        viewModel.contentVisibility.set(if (personalSelected == true) 1 else 0)
        viewModel.loadingVisibility.set(
                if (personalSelected == true) View.VISIBLE else View.INVISIBLE)

        viewModel.messageText.set(workEmail)
        viewModel.emptyVisibility.set(if (personalSelected != true) 1 else 0)
        viewModel.errorVisibility.set(if (personalSelected != true) View.VISIBLE else View.INVISIBLE)

        viewModel.retryAction = confirmAction
    }

    override fun setupDialog(dialog: Dialog, style: Int) {
        val contentView = dialog.layoutInflater.inflate(R.layout.email_switch_fragment, null, false)
        dialog.setContentView(contentView)
        // Builds the generated binding directly over the view that was just inflated, typed as
        // TwoPanelBinding.
        val binding: TwoPanelBinding = EmailSwitchBinding(contentView, DataBindingUtil.getDefaultComponent())
        binding.setViewModel(viewModel)
        binding.leftPanel.setOnClickListener(ActionClickListener(this, 4))
    }

    companion object {
        fun newInstance(
                personalEmail: String,
                workEmail: String,
                personalEmailSelected: Boolean
        ): EmailSwitchFragment {
            // The values go into arguments, which the framework restores after recreation, but the
            // callbacks are not stored there and come back null.
            val fragment = EmailSwitchFragment()
            val bundle = Bundle()
            bundle.putString("espe", personalEmail)
            bundle.putString("eswe", workEmail)
            bundle.putBoolean("esps", personalEmailSelected)
            fragment.arguments = bundle
            return fragment
        }
    }
}
