/*
 * Fragment for the transactions tab that inflates its own layout without attaching it to the
 * container. It tells its owner when its view has been created and when it has been destroyed,
 * through two nullable callbacks. Each callback is called after the matching superclass method, so
 * a callback left unset is simply skipped.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.R

class AccountSummaryTransactionsTabFragment: Fragment() {

    /**
     * Stays null until the owner sets it. Views created before then are not reported.
     */
    var onViewCreatedCallback: (()->Unit)? = null
    var onDestroyViewCallback: (()->Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_summary_transaction_tab_fragment, container, false)
    }

    override fun onDestroyView() {
        super.onDestroyView()
        onDestroyViewCallback?.invoke()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        onViewCreatedCallback?.invoke()
    }

}
