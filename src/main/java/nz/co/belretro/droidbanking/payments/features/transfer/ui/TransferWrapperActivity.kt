/*
 * Hosts TransferFragment and routes every back action through it. The system back callback and the
 * toolbar home button both call canContinueBack, which asks the fragment's onBackPressed and
 * finishes only on true. createFragment copies the activity arguments into the new fragment and
 * keeps it for these checks.
 */
package nz.co.belretro.droidbanking.payments.features.transfer.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import args.ActivityArgumentsReader
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import m90.a_2

@AndroidEntryPoint
class TransferWrapperActivity : Hilt_TransferWrapperActivity() {

    /**
     * While null, canContinueBack returns false, so back does nothing.
     */
    var transferFragment: TransferFragment? = null

    override fun createFragment(): Fragment = TransferFragment().apply {
        arguments = Bundle()
        ActivityArgumentsReader.putArguments(
            this,
            ActivityArgumentsReader.readActivityArguments(this@TransferWrapperActivity)
        )
        transferFragment = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This callback replaces default back handling, so the activity closes only through finish
        // here.
        onBackPressedDispatcher.addCallback {
            if (canContinueBack()) {
                finish()
            }
        }
    }
    override fun onOptionsItemSelected(item: MenuItem): Boolean =
        if (item.itemId == android.R.id.home)
            canContinueBack().also {
                if (it) {
                    finish()
                }
            }
        else
            super.onOptionsItemSelected(item)

    /**
     * A null fragment or false both give false.
     */
    fun canContinueBack(): Boolean = (transferFragment?.onBackPressed() == true).also {
        a_2.a.n("TransferWrapperActivity")
        a_2.a.b("canContinueBackAction=$it")
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        super.onOffsetChanged(appBarLayout, verticalOffset)
        // Collapses the app bar without animation on every offset change, keeping it collapsed.
        appBarLayout.setExpanded(false, false)
    }
}
