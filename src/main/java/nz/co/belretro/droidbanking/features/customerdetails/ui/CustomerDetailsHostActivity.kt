/*
 * Hosts the customer details navigation graph and maps the toolbar home button to back navigation.
 * Results for request code 666 go to the current TaxResidencyFragment, when it is the nav host's
 * primary child, and make its view model refresh customer details.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.fragment.NavHostFragment
import app.addresslookup.TaxResidencyViewModel
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class CustomerDetailsHostActivity : BNZLoggedInActionBarActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.customer_details_host_activity)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 666) {
            // Both primary fragments are read when the result arrives; any other child screen
            // ignores the result.
            val navHostFragment = supportFragmentManager.primaryNavigationFragment as NavHostFragment
            val childFragment = navHostFragment.childFragmentManager.primaryNavigationFragment
            if (childFragment is TaxResidencyFragment) {
                val taxResidencyViewModel = (childFragment.viewModel as TaxResidencyViewModel)
                taxResidencyViewModel.state.refreshRequired.set(true)

                // The provider gets its callback before refreshing is switched on.
                val customerDetailsView = taxResidencyViewModel.customerDetailsRequestProvider
                customerDetailsView.setCallback(taxResidencyViewModel.customerDetailsCallback)
                customerDetailsView.setRefreshing(true)
            }
        }
    }
}
