/*
 * Inflates the details tab layout and reports when its view is created or destroyed through two
 * optional callbacks, so the owner can react to the tab's view lifecycle. The view is inflated
 * with attachToRoot false, because the fragment manager attaches it. Each callback runs after the
 * superclass method has finished.
 */
package nz.co.belretro.droidbanking.features.accounts.summary.ui

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import nz.co.belretro.droidbanking.R

class AccountSummaryDetailsTabFragment: Fragment() {

    /**
     * Null by default. It must be assigned before the view is created, or that creation goes
     * unreported.
     */
    var onViewCreatedCallback: (()->Unit)? = null
    var onDestroyViewCallback: (()->Unit)? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.account_summary_details_tab_fragment, container, false)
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
