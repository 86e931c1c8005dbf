/*
 * Handles focus changes by passing them to NumberInput for kind 0, or, for any other kind, by
 * writing the payment amount into the frequency cell as a bare number.
 */
package com.torradex.actioncards.renderer.components

import android.view.View
import nz.co.belretro.droidbanking.domain.money.Money
import nz.co.belretro.droidbanking.features.paymentdetails.logic.PaymentDetailsAPInstructionViewLogic

class NumberFocusListener(val target: Any, val kind: Int) : View.OnFocusChangeListener {
  override fun onFocusChange(view: View?, inFocus: Boolean) {
    when (kind) {
      0 -> NumberInput.handleFocusChange(target as NumberInput, view, inFocus)
      else -> {
        val logic = target as PaymentDetailsAPInstructionViewLogic
        // Runs on both gaining and losing focus; payment and amount must be non-null or !! throws.
        logic.cells.frequencyCell.value.set(
            logic.payment!!.amount!!.format(
                Money.CurrencyPrefix.Hide,
                Money.CurrencySuffix.Hide,
                Money.ThousandsSeparator.Hide,
                Money.NegativeAmountSymbol.Hide
            )
        )
      }
    }
  }
}
