/*
 * Routes a click to one of several targets, with the integer kind chosen at construction deciding
 * how target is cast and what runs. Kind 0 defers to Stepper, 2 logs a reorder-card analytics
 * event and sets the lost-card number, 3 asks the credit card payment model for its date bundle, 4
 * reopens the payment date choice, and the rest toggle a SGCellDetailSwitchDn.
 */
package com.torradex.actioncards.renderer.components

import analytics.AnalyticsEvent
import android.view.View
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.features.cardmanagement.details.logic.CardDetailsViewModel
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsAPInstructionViewLogic
import nz.co.belretro.droidbanking.styleguide.cells.detailswitch.SGCellDetailSwitchDn

/**
 * A target of the wrong type for kind fails its cast with ClassCastException, and only when
 * clicked.
 */
class ClickRouterListener(val target: Any, val kind: Int) : View.OnClickListener {
  override fun onClick(view: View?) {
    when (kind) {
      0 -> Stepper.handleDecrementClick(target as Stepper, view)
      // 1 ran the help centre's own private lambda; the library runs it itself.
      2 -> {
        val model = target as CardDetailsViewModel;
        val builder: AnalyticsEvent.EventBuilder = AnalyticsEvent.EventBuilder();
        builder.setId("CardSecurity:ReorderCard");
        val card = model.card
        val cardType: String?;
        if (card != null) {
          cardType = card.cardType
        } else {
          cardType = null
        }

        // A missing card or card type is sent as an empty string.
        builder.putData("cardType", if (cardType != null) cardType else "");
        builder.build(model.analyticsTracker);
        val isLocal: Boolean = model.localeChecker.isLocal();
        model.lostCardNumber.setValue(
            model.resources.getString(
                if (isLocal) R.string.lost_card_local_number else R.string.lost_card_international_number
            )
        )
      }
      3 -> (target as CreditCardPaymentViewModel).createDateBundle()
      4 -> {
        val logic = target as PaymentDetailsAPInstructionViewLogic;
        // Nothing happens while the next payment date cell is disabled; past here view, payment
        // and its paymentDate must be non-null or !! throws.
        if ((logic.cells.nextPaymentDateCell.enabled.get())) {
          (logic.view!! as PaymentDetailsAPInstructionViewLogic.PaymentDetailsView).clearErrors();
          (logic.view!! as PaymentDetailsAPInstructionViewLogic.PaymentDetailsView).dismissDialog();
          val startDate = logic.sessionProvider.getStartDate()
          val lastViewedDate = logic.sessionProvider.getLastViewedDate()
          (logic.view!! as PaymentDetailsAPInstructionViewLogic.PaymentDetailsView).showDates(
              logic.payment!!.paymentDate!!, startDate, lastViewedDate
          )
        }
      }
      else -> SGCellDetailSwitchDn.toggleSwitch(target as SGCellDetailSwitchDn)
    }
  }
}
