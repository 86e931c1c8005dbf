package com.torradex.actioncards.renderer.components

import android.view.View
import android.widget.EditText
import com.google.android.material.datepicker.DateSelector
import nz.co.belretro.droidbanking.features.paycreditcard.logic.CreditCardPaymentViewModel

/**
 * kind selects how target is cast: 0 Stepper, 1 an EditText array, anything else
 * CreditCardPaymentViewModel.
 */
class FocusRouterListener(val target: Any, val kind: Int) : View.OnFocusChangeListener {
  override fun onFocusChange(view: View?, inFocus: Boolean) {
    when (kind) {
      0 -> Stepper.handleFocusChange(target as Stepper, view, inFocus)
      1 -> DateSelector.O(target as Array<EditText>, view, inFocus)
      else -> {
        val model = target as CreditCardPaymentViewModel
        // Sends the current amount text with the focus state, on both gain and loss.
        model.updateAmount(model.screenModels.amountCell.text.get(), inFocus)
      }
    }
  }
}
