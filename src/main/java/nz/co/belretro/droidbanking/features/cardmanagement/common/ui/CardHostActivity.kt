/*
 * Hosts the card navigation graph and wires the action bar's Up button to its nav controller. The
 * card details screen gets special handling: Up is left to other handlers there and activity
 * results are forwarded into it, while nav state is saved and restored under one bundle key.
 */
package nz.co.belretro.droidbanking.features.cardmanagement.common.ui

import android.content.Intent
import android.os.Bundle
import android.view.MenuItem
import androidx.navigation.NavController
import androidx.navigation.fragment.NavHostFragment
import androidx.navigation.fragment.findNavController
import androidx.navigation.ui.AppBarConfiguration
import androidx.navigation.ui.setupActionBarWithNavController
import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

class CardHostActivity : BNZLoggedInActionBarActivity() {

    lateinit var navController: NavController
    private lateinit var navHostFragment: NavHostFragment

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        //forward result to nested fragment
        if( navController.currentDestination!=null && navController.currentDestination!!.id== R.id.cardDetailsFragment) {
            navHostFragment.childFragmentManager.fragments[0].onActivityResult(requestCode, resultCode, data)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.card_host_activity)

        navHostFragment =
            supportFragmentManager.findFragmentById(R.id.nav_host_fragment) as NavHostFragment
        navController = navHostFragment.findNavController()

        // The launching intent's extras become the start destination's arguments.
        navController.setGraph(R.navigation.card_nav_graph, intent.extras)

        // With no top-level destinations, every destination, the start one included, shows the Up
        // arrow.
        val appBarConfiguration = AppBarConfiguration.Builder(emptySet<Int>())
                .setOpenableLayout(null)
                .setFallbackOnNavigateUpListener(NavigateUpAllowedSupplier)
                .build()

        setupActionBarWithNavController(navController, appBarConfiguration)
    }

    private object NavigateUpAllowedSupplier : AppBarConfiguration.OnNavigateUpListener {
        override fun onNavigateUp(): Boolean {
            return true
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean =
            if (item.itemId == android.R.id.home) {
                // On card details Up is not consumed here (false), so handling is left to other
                // menu handlers; elsewhere the controller navigates up, falling back to the
                // superclass if it cannot.
                if (navController.currentDestination == null || navController.currentDestination!!.id != R.id.cardDetailsFragment) {
                    navController.navigateUp() || super.onOptionsItemSelected(item)
                } else false
            } else super.onOptionsItemSelected(item)

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // The key must match the one read in onRestoreInstanceState.
        outState.putBundle("nav_state", navController.saveState())
    }

    override fun onRestoreInstanceState(savedInstanceState: Bundle) {
        super.onRestoreInstanceState(savedInstanceState)
        navController.restoreState(savedInstanceState.getBundle("nav_state"))
    }
}
