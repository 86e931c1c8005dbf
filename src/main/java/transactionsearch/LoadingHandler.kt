package transactionsearch

import android.view.View
import androidx.lifecycle.Observer
import nz.co.belretro.droidbanking.transactions.searchv2.ui.TransactionSearchActivityV2

/** Shows the progress indicator while the account's transactions load. */
class LoadingHandler(private val activity: TransactionSearchActivityV2) : Observer<Boolean> {
    override fun onChanged(value: Boolean) {
        activity.binding.progress.visibility = if (value) View.VISIBLE else View.GONE
    }
}
