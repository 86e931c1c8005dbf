package transactionsearch

import android.view.View
import androidx.lifecycle.Observer
import nz.co.belretro.droidbanking.transactions.searchv2.ui.TransactionSearchActivityV2

/** Shows the message for an account without transactions in place of the tabs. */
class EmptyHandler(private val activity: TransactionSearchActivityV2) : Observer<String> {
    override fun onChanged(value: String) {
        with(activity.binding) {
            progress.visibility = View.GONE
            pagerHolder.visibility = View.GONE
            placeholder.visibility = View.VISIBLE
            placeholder.text = value
        }
    }
}
