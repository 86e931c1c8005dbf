/*
 * Hosts the card-controls screen shown under the block card title. It injects a
 * CardControlsViewModel, binds it to the block_card_activity layout and gives it a view delegate
 * that turns model callbacks into a title, progress dialogs, alerts and toolbar colours. onCreate
 * reads the selected card and its controls from the launching intent, decides the card art
 * visibility and loading state, and requests card art. When the model calls showControls, the
 * delegate returns the controls to the caller and closes the screen.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.summary.ui

import android.content.Intent
import android.content.res.Configuration
import android.graphics.PorterDuff
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import androidx.appcompat.widget.Toolbar
import androidx.databinding.DataBindingUtil
import app.cards.CardControlsViewModel
import app.databinding7.ConstraintModelBinding
import app.feed.chart.AppComponent
import app.injection.PersonalDaggerHelper
import javax.inject.Inject
import nz.co.belretro.droidbanking.DroidBankingApp
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.CardControl
import nz.co.belretro.droidbanking.features.cardmanagement.common.logic.models.EftposCard
import nz.co.belretro.droidbanking.styleguide.alertdialog.SGMaterialAlertDialogFragment
import nz.co.belretro.droidbanking.styleguide.progressdialog.SGProgressDialog
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity
import nz.co.belretro.droidbanking.util.BundleWrapper

open class BlockCardActivity : BNZLoggedInActionBarActivity() {

    private lateinit var binding: ConstraintModelBinding

    @JvmField
    @Inject
    var viewLogic: CardControlsViewModel? = null

    private val viewDelegate: CardControlsViewModel.CardControlsView = object : CardControlsViewModel.CardControlsView {

        override fun showCardNumber(cardNumber: String) {
            this@BlockCardActivity.title = cardNumber
        }

        override fun showMessage(message: String) {
            // showMessage opens a progress dialog with the text, which is why hideProgress
            // dismisses that same dialog.
            SGProgressDialog.showProgress(this@BlockCardActivity, message)
        }

        override fun hideProgress() {
            SGProgressDialog.dismissProgress(this@BlockCardActivity)
        }

        override fun showFatalError(errorCode: Int, message: String) {
            DroidBankingApp.instance.reportFatalError(message, this@BlockCardActivity)
        }

        override fun showAlert(message: String, positiveText: String) {
            val params = SGMaterialAlertDialogFragment.DialogParams()
            params.message = message
            params.positiveText = positiveText
            params.isCancelable = true
            // No listener is set on these params, and the dialog is shown with id 0.
            SGMaterialAlertDialogFragment.newInstanceFromParams(params).showWithId(this@BlockCardActivity, 0)
        }

        override fun setCardColours(cardBackgroundColor: Int, cardTextColor: Int) {
            // Colours are applied only when an action bar exists. The toolbar is looked up by the
            // appcompat action bar id, and the status bar takes the background colour.
            val localSupportActionBar = supportActionBar
            if (localSupportActionBar != null) {
                localSupportActionBar.setBackgroundDrawable(ColorDrawable(cardBackgroundColor))
                val toolbar = findViewById<Toolbar>(androidx.appcompat.R.id.action_bar)
                if (toolbar != null) {
                    toolbar.navigationIcon!!.setColorFilter(cardTextColor, PorterDuff.Mode.SRC_ATOP)
                    toolbar.setTitleTextColor(cardTextColor)
                }
                window.statusBarColor = cardBackgroundColor
            }
        }

        override fun showControls(cardControls: ArrayList<CardControl>?) {
            val intent = Intent()
            // The controls go back under CCBWCCL, the same key onCreate reads them from, and then
            // the screen finishes with RESULT_OK.
            BundleWrapper.putSerializable(intent, "CCBWCCL", cardControls)
            this@BlockCardActivity.setResult(
                RESULT_OK,
                intent
            )
            finish()
        }
    }

    /**
     * Injection runs during construction, so viewLogic is already set when any lifecycle callback
     * runs.
     */
    init {
        (PersonalDaggerHelper.getPersonalDaggerInterface() as AppComponent).injectBlockCardActivity(this)
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // The max content width is read again from resources after a configuration change, so a
        // dimension that varies by configuration takes its new value.
        binding.contentLayout.setMaxWidth(
            this.resources.getDimension(R.dimen.cards_controls_layout_max_width).toInt()
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.block_card_activity)
        binding.setModel(viewLogic)
        val intent = intent

        // This local value shadows the nullable property, so the rest of onCreate works with a
        // non-null model, and it throws if injection left the property null.
        val viewLogic = this.viewLogic!!
        viewLogic.attachView(viewDelegate)
        // This must follow attachView because the model's view is what receives the call. The
        // title is a fixed string rather than a card number.
        viewLogic.view?.showCardNumber(viewLogic.context.getString(R.string.block_card_toolbar_title))

        // The selected card arrives under CCBWEC as an EftposCard, and a missing extra leaves it
        // null.
        viewLogic.selectedCard = BundleWrapper.getSerializable(intent, "CCBWEC") as EftposCard?
        @Suppress("UNCHECKED_CAST")
        viewLogic.cardControls =
            BundleWrapper.getSerializable(intent, "CCBWCCL") as ArrayList<CardControl>?

        viewLogic.let { itView ->
            itView.cardArtState.isVisible.set(itView.selectedCard?.let {
                // Card art is visible only when the device has NFC, the card is valid for Android
                // Pay and Android Pay is on this device. A null card gives false, and so does an
                // NFC phone with a valid card that is not on this device.
                itView.cardProvider.hasNfc()
                        && it.isValidForAndroidPay()
                        && it.hasAndroidPayOnThisDevice(itView.netguardProvider.getDeviceId())
            } ?: false)
            // Loading is true only for a selected card that is not a Visa debit card; a null card
            // gives false.
            itView.cardArtState.isLoading.set(true == itView.selectedCard?.let { !it.isVisaDebitCard() })
            // The list holds the selected card even when it is null.
            itView.cardArtProvider.onCardArtRequested(listOf(itView.selectedCard))
            itView.analyticsProvider.logInfo("CardListDetails_TempBlock")
        }
    }


}
