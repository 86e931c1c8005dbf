/*
 * Opens payee search: sets payeeSearchLaunched, then posts request code 1117 with a
 * PayeeSearchWrapperActivity intent for the host to start for a result.
 */
package app.dalnoto

import android.view.View
import kotlin.Pair
import nz.co.belretro.droidbanking.payees.search.ui.PayeeSearchWrapperActivity

class PayeeSearchClickListener(private val viewModel: DalnoToCreateViewModel) : View.OnClickListener {
  override fun onClick(v: View) {
    viewModel.apply {
      payeeSearchLaunched = true
      
      val payeeSearchIntent = androidFrameworkClassFactory.newIntentForClass(app, PayeeSearchWrapperActivity::class.java)
      startIntentActivityForResultEvent.value = Pair(1117, payeeSearchIntent)
    }
  }
}
