/*
 * Shows the loan notification settings list. Injection in init supplies viewModelFactory before
 * onCreate runs. onCreate binds the layout to a LoanNotificationSettingsViewModel, attaches a
 * DigitalMessageCellAdapter, and routes loanState's value and error LiveData to their handlers. It
 * then rebuilds the view model's settingsItems as three cells in a fixed order: a hidden error
 * cell, a section title and a single loan notification row. A result for request code 1844 with
 * RESULT_OK writes null to refreshEvent.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.loans.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.binding.SettingsListBinding
import app.notifications.di.NotificationComponentHolder
import loanhandlers.CellListener
import loanhandlers.ErrorChangeHandler
import loanhandlers.ValueChangeHandler
import di.app.LoanNotificationSettingsViewModel
import app.di8.TextViewFactory
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.notifications.digitalmessage.everyday.logic.EverydayAccountNotificationTypeModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.logic.DigitalMessageFeedErrorCellModel
import nz.co.belretro.droidbanking.notifications.digitalmessage.settings.ui.DigitalMessageCellAdapter
import nz.co.belretro.droidbanking.styleguide.cells.SGCellDividerType
import nz.co.belretro.droidbanking.styleguide.cells.basicmessage.SGCellBasicMessageModel
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class LoanNotificationSettingsActivity : BNZLoggedInActionBarActivity() {
    /**
     * Assigned by the injection call in init; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: LoanNotificationSettingsViewModel
    private lateinit var binding: SettingsListBinding

    /**
     * Runs during construction, so the factory is already set when onCreate asks ViewModelProvider
     * for the view model.
     */
    init {
        NotificationComponentHolder.getNotificationComponent().injectLoanSettings(this)
    }

    /**
     * Results are delivered after onCreate, so the lateinit viewModel is already assigned when
     * this runs.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        (viewModel).apply {
            // Only this exact pair triggers the write; a cancelled result or any other request
            // code leaves the list untouched. The assignment itself is the signal, because the
            // value it carries is always null.
            if (requestCode == 1844 && resultCode == Activity.RESULT_OK) {
                refreshEvent.value = null
            }
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_loan_accounts)
        // The provider is scoped to this activity, so the same view model, with its existing
        // settingsItems, comes back after a configuration change.
        viewModel = ViewModelProvider(this, viewModelFactory)[LoanNotificationSettingsViewModel::class.java]
        setContentView(binding.root)
        binding.viewModel = viewModel
        (binding).recyclerView.darkMode = true
        DigitalMessageCellAdapter(binding.root.context, CellListener(this)).apply {
            binding.recyclerView.adapter = this
        }
        title = getString(R.string.NotificationFeed_Settings_Loans)
        viewModel.loanState.valueData.observe(this, ValueChangeHandler(this))
        viewModel.loanState.errorData.observe(this, ErrorChangeHandler(this))
        viewModel.settingsItems.apply {
            // Clearing first keeps a retained view model from gaining a second set of the three
            // cells each time onCreate runs again.
            items.clear()
            // Add a generic error cell here to display
            items.add(DigitalMessageFeedErrorCellModel().apply {
                errorIconRes.set(nz.co.belretro.droidbanking.R.drawable.ic_illustration_loans_dn)
                isVisible.set(false)
                showProgress.set(false)
                isLoading.set(false)
            })
            // Add a Title separating the other settings
            items.add(SGCellBasicMessageModel(
                SGCellDividerType.None,
                TextViewFactory
            ).apply {
                text.set(viewModel.appContext.getString(R.string.NotificationsFeed_Cards_UpdatesAndReminders))
                textStyle.set(nz.co.belretro.droidbanking.R.color.SG_DN_Background_Primary)
            })
            // Add loan account
            items.add(EverydayAccountNotificationTypeModel(NotificationType.CREDIT_CARD_PAYMENT_DUE).apply {
                title.set(viewModel.appContext.getString(R.string.NotificationFeed_Loan_Title))
                backgroundColor.set(nz.co.belretro.droidbanking.R.drawable.borderless_button_ripple_background_dn)

                extraMargin.set(nz.co.belretro.droidbanking.R.drawable.sg_navigate_next_dn)
            })
        }
    }

}
