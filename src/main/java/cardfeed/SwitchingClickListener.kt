/*
 * Routes clicks from several screens through one listener whose integer type picks the handler and
 * how payload is cast. Type 0 passes the clicked view to the card feed configuration's action
 * button listener. Type 2 tracks an analytics event and shows a rewards confirmation bottom sheet.
 * Type 3 calls refresh(false) on the card details view model, type 4 starts the payment frequency
 * flow, and any other value toggles a detail switch cell.
 */
package cardfeed

import analytics.AnalyticsEvent
import android.view.View
import logging.Logger
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.accounts.details.logic.AccountDetailsPresenter
import nz.co.belretro.droidbanking.features.accounts.details.logic.ConfirmationSheetListener
import nz.co.belretro.droidbanking.features.accounts.details.logic.PersonalAccountDetailsViewLogic
import nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsAPInstructionViewLogic
import nz.co.belretro.droidbanking.styleguide.bottomsheet.ui.SGConfirmationBottomSheet
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchDn

class SwitchingClickListener(
    val payload: Any,
    val type: Int) : View.OnClickListener {


    /**
     * type decides how payload is cast; a mismatched payload throws ClassCastException. Types 0 and
     * 2 to 4 are handled explicitly, and any other value treats payload as SGCellDetailSwitchDn.
     */
    override fun onClick(view: View?) {
        when (type) {
            // For type 0 the view must be non-null; it is handed unchanged to the configured
            // listener.
            0 -> (payload as CardFeedViewModel).container.getConfiguration().actionButtonListener.invoke(view!!)
            2 -> {
                val viewLogic = payload as PersonalAccountDetailsViewLogic
                val event = AnalyticsEvent.Builder()
                event.setName("ExampleBankRewards:RewardsDialogDisplayed")
                // The event is tracked before the sheet is built, so it is logged even if showing
                // the sheet fails.
                event.track(viewLogic.eventLogger)
                val sheetConfig = SGConfirmationBottomSheet.Config()
                sheetConfig.iconRes = R.drawable.ic_bottom_sheet_top_banner
                val context = viewLogic.context
                sheetConfig.title = context.getString(R.string.AccountDetails_CreditCard_Rewards_BottomSheet_Title)
                sheetConfig.message = context.getString(R.string.AccountDetails_CreditCard_Rewards_BottomSheet_Message)
                sheetConfig.positiveButtonText = context.getString(R.string.AccountDetails_CreditCard_Rewards_BottomSheet_Button_Ok)
                sheetConfig.negativeButtonText = context.getString(R.string.AccountDetails_CreditCard_Rewards_BottomSheet_Button_Cancel)
                sheetConfig.isDismissible = true
                // Responses from the sheet's buttons go to a ConfirmationSheetListener built on
                // the same view logic.
                val sheetListener = ConfirmationSheetListener(viewLogic)
                viewLogic.view!!.showBottomSheet(SGConfirmationBottomSheet.ConfirmationBottomSheetBuilder(sheetConfig), sheetListener)
            }
            3 -> (payload as CardDetailsViewModel).refresh(false)
            4 -> {
                val viewLogic = payload as PaymentDetailsAPInstructionViewLogic
                // Clicks are dropped while the suspend cell is disabled or while a previous click
                // is still loading.
                if (viewLogic.cells.suspendCell.enabled.get()) {
                    if (viewLogic.isLoading) {
                        Logger.debug("We are already processing a click, ignoring the current 'frequency' click event.")
                    } else {
                        (viewLogic.view!! as PaymentDetailsAPInstructionViewLogic.PaymentDetailsView).clearErrors()
                        // isLoading is set before either branch, so further clicks are ignored
                        // until something else clears it; this listener never resets it.
                        viewLogic.isLoading = true
                        // Frequencies already held by the session go straight to showLandaZa; null
                        // means they are fetched first.
                        if (viewLogic.sessionProvider.getPaymentFrequencies() != null) {
                            viewLogic.showLandaZa()
                        } else {
                            // Frequencies are not available yet: fetch them while showing a loading message
                            val frequencyService = viewLogic.paymentService
                            // The callbacks are attached before loadFrequencies is called, after
                            // the please-wait message is shown.
                            frequencyService.attachView(viewLogic.callbacks)
                            val screen = viewLogic.view!! as PaymentDetailsAPInstructionViewLogic.PaymentDetailsView
                            val message = viewLogic.context.getString(R.string.PleaseWaitEllipsis)
                            screen.showMessage(message)
                            frequencyService.loadFrequencies()
                        }
                    }
                }
            }
            else -> SGCellDetailSwitchDn.toggleSwitch(payload as SGCellDetailSwitchDn)
        }
    }
}
