package com.torradex.actioncards.renderer.components

import android.view.View
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel

/**
 * kind selects how target is cast: 0 Stepper, anything else CreditCardPaymentViewModel. (1 ran the
 * date picker's own private lambda; the library runs it itself.)
 */
class FocusRouterListener(val target: Any, val kind: Int) : View.OnFocusChangeListener {
  override fun onFocusChange(view: View?, inFocus: Boolean) {
    when (kind) {
      0 -> Stepper.handleFocusChange(target as Stepper, view, inFocus)
      else -> {
        val model = target as CreditCardPaymentViewModel
        // Sends the current amount text with the focus state, on both gain and loss.
        model.updateAmount(model.screenModels.amountForm.text.get(), inFocus)
      }
    }
  }
}
