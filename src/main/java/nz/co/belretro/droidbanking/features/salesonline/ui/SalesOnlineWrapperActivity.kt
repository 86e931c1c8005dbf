/*
 * Hosts one SalesOnlineFragment in a basic container layout and lets the fragment's logic decide
 * whether up and back presses may leave the activity.
 */
package nz.co.belretro.droidbanking.features.salesonline.ui

import android.os.Bundle

import nz.co.belretro.droidbanking.R
import nz.co.belretro.droidbanking.ui.BNZLoggedInActionBarActivity

/***
 * Activity that wraps the SalesOnlineFragment
 */
class SalesOnlineWrapperActivity : BNZLoggedInActionBarActivity() {

    /**
     * Reuses a fragment already in the container, such as one restored after recreation, and
     * creates one only if none is found.
     */
    val salesOnlineFragment = lazy {
        supportFragmentManager.findFragmentById(R.id.BasicFragmentActivity_FragmentContainer)
            as? SalesOnlineFragment ?: SalesOnlineFragment()
    }

    override fun navigateUp() {
        // The activity finishes only when handleHome returns true; otherwise it stays open.
        if (salesOnlineFragment.value.logic.handleHome()) {
            finish()
        }
    }

    override fun onBackPressed() {
        if (salesOnlineFragment.value.logic.handleBack()) {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        window.setBackgroundDrawable(null)
        setContentView(R.layout.basic_fragment_activity)

        // After recreation the fragment manager restores the fragment itself, so it is added, with
        // the launch extras as its arguments, only on first creation.
        if (savedInstanceState == null) {
            salesOnlineFragment.value.arguments = intent.extras
            supportFragmentManager.beginTransaction()
                .add(R.id.BasicFragmentActivity_FragmentContainer, salesOnlineFragment.value)
                .commit()
        }
    }
}
