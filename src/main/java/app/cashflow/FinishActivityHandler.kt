/*
 * Invoked as a function, ignores its argument and finishes the wrapped cash flow activity.
 */
package app.cashflow

import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity

/**
 * Finishes activity.
 */
class FinishActivityHandler(private val activity: CashFlowActivity) :
  (Void?) -> Unit {
  override fun invoke(void: Void?) {
    activity.finish()
  }
}
