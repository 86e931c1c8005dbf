/*
 * Starts the given intent for a result with request code 3865, which comes back to the activity's
 * result callback.
 */
package app.cashflow

import android.content.Intent
import nz.co.belretro.droidbanking.activity.cashflow.ui.CashFlowActivity

internal class LaunchForResultHandler(val activity: CashFlowActivity) : (Intent) -> Unit {
    override fun invoke(msg: Intent) {
        activity.startActivityForResult(msg, 3865)
    }
}
