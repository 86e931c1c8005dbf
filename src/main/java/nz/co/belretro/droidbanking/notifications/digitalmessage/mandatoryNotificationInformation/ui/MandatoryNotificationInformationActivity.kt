/*
 * Shows a full-screen card about a mandatory notification, sliding in from the bottom on open and
 * out to the bottom on finish. onCreate binds the layout to an AppViewModel and routes its title,
 * description and button LiveData to handlers. It then reads the notification type and a loan flag
 * from the intent extras. MANDATORY_STATEMENT_AVAILABLE marks the notification read and picks loan
 * or credit card wording and accounts, then sets the subtitle and image by account count. Every
 * other type takes its title and description from NotificationTexts by subscription code.
 */
package nz.co.belretro.droidbanking.notifications.digitalmessage.mandatoryNotificationInformation.ui

import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import app.account.AccountFilters
import app.binding.CardLayoutBinding
import app.notifications.di.NotificationComponentHolder
import app.notifications.feedsettings.NotificationTexts
import mandatoryhandlers.ButtonChangeHandler
import mandatoryhandlers.DescriptionChangeHandler
import mandatoryhandlers.TitleChangeHandler
import app.viewmodel.factory.AppViewModel
import nz.co.belretro.droidbanking.features.firebasemessaging.providers.contracts.NotificationType
import nz.co.belretro.droidbanking.notifications.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import app.notifications.setup.NotificationBundle

class MandatoryNotificationInformationActivity : BNZLoggedInActionBarActivity() {
    /**
     * Set by the injection call in init, so it is ready before onCreate asks ViewModelProvider for
     * the view model.
     */
    override lateinit var viewModelFactory: ViewModelProvider.Factory

    lateinit var viewModel: AppViewModel
    lateinit var binding: CardLayoutBinding

    init {
        NotificationComponentHolder.getNotificationComponent().injectMandatoryInformation(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mandatory_notification_information)
        viewModel = ViewModelProvider(this, viewModelFactory)[AppViewModel::class.java]
        setContentView(binding.root)
        binding.viewModel = viewModel
        // The card is shown with no action bar.
        supportActionBar?.hide()
        // The incoming screen slides up from the bottom while the screen behind it uses sg_noanim.
        overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_slide_in_from_bottom, nz.co.belretro.droidbanking.R.anim.sg_noanim)
        viewModel.screenState.titleData.observe(this, TitleChangeHandler(this))
        viewModel.screenState.descriptionData.observe(this, DescriptionChangeHandler(this))
        viewModel.screenState.buttonData.observe(this, ButtonChangeHandler(this))
        // Get the bundle
        val notificationBundle = intent.extras?.let { NotificationBundle(it) } ?: throw IllegalArgumentException("Bundle null - You must pass in a SetupNotificationBundleWrapper")
        // let returns Unit, which is never null, so the elvis throw fires only when
        // notificationType itself is null.
        notificationBundle.notificationType?.let { viewModel.notificationType = it } ?: throw IllegalArgumentException("You must pass in a notification type")
        // The bundle's isEnabled value serves as the loan flag that chooses the wording and
        // account filter below.
        viewModel.isLoan = notificationBundle.isEnabled
        // Set up the view model
        viewModel.imageLoader.setImageDimension(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageCornerRadius)
        // notificationType was assigned just above, so this branch always sees the value that came
        // from the intent.
        when (viewModel.notificationType) {
            NotificationType.MANDATORY_STATEMENT_AVAILABLE -> {
                // Mark this as read
                viewModel.feedRepository.markAsRead(viewModel.notificationId)
                if (viewModel.isLoan) {
                    viewModel.detailState.title.set(viewModel.application.getString(R.string.NotificationsFeed_StatementAvailable_LoanTitle))
                    viewModel.detailState.description.set(viewModel.application.getString(R.string.NotificationsFeed_StatementAvailable_LoanDescription))
                    // Loans take the editable accounts and credit cards take the visible ones,
                    // both filtered from the repository's current account list.
                    viewModel.accounts = AccountFilters.filterEditable(viewModel.accountRepository.currentAccountList)
                } else {
                    viewModel.detailState.title.set(viewModel.application.getString(R.string.NotificationsFeed_StatementAvailable_CreditCardTitle))
                    viewModel.detailState.description.set(viewModel.application.getString(R.string.NotificationsFeed_StatementAvailable_CreditCardDescription))
                    viewModel.accounts = AccountFilters.filterVisible(viewModel.accountRepository.currentAccountList)
                }
                // Handle multiple accounts
                if (viewModel.accounts.size > 1) {
                    // For example, three accounts give the subtitle "3 " followed by the Accounts
                    // string, the grid icon in place of an image, and the small image size.
                    viewModel.detailState.subtitle.set("${viewModel.accounts.size} ${viewModel.application.getString(R.string.NotificationsFeed_MandatoryNotification_Accounts)}")
                    viewModel.detailState.icon.set(nz.co.belretro.droidbanking.R.drawable.sg_icon_nav_accounts_grid_dn)
                    viewModel.detailState.useIcon.set(true)
                    viewModel.detailState.rippleBackground.set(nz.co.belretro.droidbanking.R.drawable.borderless_button_ripple_background_dn)
                    // The dimension resource is converted to whole pixels before it is posted, so
                    // observers receive a pixel size.
                    viewModel.imageSizeEvent.value = viewModel.application.resources.getDimensionPixelSize(nz.co.belretro.droidbanking.R.dimen.SG_Cell_Image_Small_Size)
                } else if (viewModel.accounts.isNotEmpty()) {
                    // A single account shows its name and image; with none the subtitle stays empty.
                    viewModel.detailState.subtitle.set(viewModel.accounts.first().name)
                    // Falls back to the loader's placeholder when loadImage returns null for the
                    // account's imageUrl.
                    viewModel.detailState.image.set(viewModel.imageLoader.loadImage(viewModel.accounts.first().imageUrl) ?: viewModel.imageLoader.placeholder)
                    viewModel.detailState.useIcon.set(false)
                    // A single account posts the regular image size; with no accounts, no size is
                    // posted at all.
                    viewModel.imageSizeEvent.value = viewModel.application.resources.getDimensionPixelSize(nz.co.belretro.droidbanking.R.dimen.SG_Cell_ImageSize)
                }
            }
            else -> {
                // Anything else use this
                viewModel.detailState.title.set(NotificationTexts.getNotificationTitle(viewModel.application, viewModel.notificationType.subscriptionCode))
                viewModel.detailState.description.set(
                        NotificationTexts.getNotificationDescription(
                                viewModel.application,
                                viewModel.notificationType.subscriptionCode
                        )
                )
            }
        }
    }

    override fun onPause() {
        super.onPause()
        if (isFinishing) {
            // The slide-out is applied only when the activity is finishing, not when another
            // screen merely covers it.
            overridePendingTransition(nz.co.belretro.droidbanking.R.anim.sg_noanim, nz.co.belretro.droidbanking.R.anim.sg_slide_out_to_bottom)
        }
    }
}
