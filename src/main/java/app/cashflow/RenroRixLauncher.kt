package app.cashflow

import android.content.Intent
import app.settarget.SatbwkdArguments
import dateperiod.DateFormatter
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity
import nz.co.belretro.droidbanking.activity.renrorix.ui.RenroRixActivity

/**
 * Opens the Set a Target screen for a result and passes the given value in its intent.
 */
class RenroRixLauncher(private val activity: CashFlowActivity) :
  (DateFormatter) -> Unit {
  override fun invoke(satbwkd: DateFormatter) {
    activity.startActivityForResult(
      Intent(activity, RenroRixActivity::class.java).let { intent ->
        SatbwkdArguments(intent).satbwkd = satbwkd
        intent
      },
      // request code of the Set a Target result
      4933
    )
  }
}
