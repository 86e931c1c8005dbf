/*
 * Invoked as a function with its argument ignored, it opens CashFlowActivity only while the
 * fragment is attached, so requireActivity cannot throw there.
 */
package app.home

import android.content.Intent
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity
import nz.co.belretro.droidbanking.activity.home.ui.ActivityHomeFragment

/**
 * Starts cash flow activity.
 */
class OpenCashFlowHandler(private val fragment: ActivityHomeFragment) :
  (Void?) -> Unit {
  override fun invoke(void: Void?) {
    if (fragment.activity != null) {
      fragment.startActivity(
        Intent(fragment.requireActivity(), CashFlowActivity::class.java)
      )
    }
  }
}
