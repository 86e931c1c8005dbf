/*
 * Hosts the contact details navigation graph. onCreate sets the layout first and then gives the
 * graph to the nav host's controller. The launching intent's extras become the start destination's
 * arguments.
 */
package nz.co.belretro.droidbanking.features.customerdetails.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.Navigation
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class ContactDetailsHostActivity : BNZLoggedInActionBarActivity() {
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.contact_details_host_activity)
        // Must come after setContentView, because the nav host fragment is looked up in that
        // layout.
        Navigation.findNavController(this, R.id.nav_host_fragment)
            .setGraph(R.navigation.contact_details_nav_graph, intent.extras)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The toolbar's Up button behaves the same as the system back action.
        return if (item.itemId == android.R.id.home) {
            onBackPressed()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }
}
