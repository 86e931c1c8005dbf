package transactionsearch

import androidx.lifecycle.Observer
import nz.co.belretro.droidbanking.transactions.searchv2.ui.TransactionSearchActivityV2

/** Shows why the transactions can't be searched in place of the tabs. */
class ErrorHandler(private val activity: TransactionSearchActivityV2) : Observer<String> {
    override fun onChanged(value: String) = EmptyHandler(activity).onChanged(value)
}
