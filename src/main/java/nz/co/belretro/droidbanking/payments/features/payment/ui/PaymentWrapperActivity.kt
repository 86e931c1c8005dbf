/*
 * Hosts PaymentFragment, copying the activity's launch arguments into it. System back and the
 * toolbar home button both go through the fragment's onBackPressed, and the activity finishes only
 * when that returns true. It also keeps the app bar collapsed on every offset change.
 */
package nz.co.belretro.droidbanking.payments.features.payment.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.activity.addCallback
import androidx.fragment.app.Fragment
import arguments.ActivityArgumentsReader
import com.google.android.material.appbar.AppBarLayout
import dagger.hilt.android.AndroidEntryPoint
import timber.log.Timber

@AndroidEntryPoint
class PaymentWrapperActivity : Hilt_PaymentWrapperActivity() {

    /**
     * Kept so the back handling can reach the fragment; while it is null, canContinueBackAction
     * returns false and the screen stays open.
     */
    var paymentFragment: PaymentFragment? = null

    override fun createFragment(): Fragment {
        val fragment = PaymentFragment()
        fragment.arguments = Bundle()
        val paymentArguments = ActivityArgumentsReader.fromActivity(this)
        ActivityArgumentsReader.putInto(fragment, paymentArguments)
        paymentFragment = fragment
        return fragment
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This enabled callback takes over system back, so the activity never closes by default
        // and finishes only when the fragment allows it.
        onBackPressedDispatcher.addCallback {
            val canGoBackAction = canContinueBackAction()
            if (canGoBackAction) finish()
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean = when (item.itemId) {
        android.R.id.home -> {
            val canGoBackAction = canContinueBackAction()
            if (canGoBackAction) finish()
            // Returning false when leaving is blocked reports the home item as not handled.
            canGoBackAction
        }
        else -> super.onOptionsItemSelected(item)
    }
    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        super.onOffsetChanged(appBarLayout, verticalOffset)
        // The bar is collapsed without animation on every offset change, so any expansion is
        // undone immediately.
        appBarLayout.setExpanded(false, false)
    }
    fun canContinueBackAction(): Boolean {
        val canGoBackAction = paymentFragment?.onBackPressed() ?: false
        val log = Timber.Forest
        log.tag("PaymentWrapperActivity")
        log.d("canContinueBackAction=$canGoBackAction")
        return canGoBackAction
    }

}
