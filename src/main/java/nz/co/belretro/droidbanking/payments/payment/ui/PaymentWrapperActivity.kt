/*
 * Hosts PaymentFragment as the content of a collapsible-toolbar wrapper and routes back presses
 * and up taps through the fragment's isLocked. createContentFragment passes the activity's extras
 * to the fragment and keeps a reference to it, which canContinueBack consults. The app bar is
 * forced to stay collapsed.
 */
package nz.co.belretro.droidbanking.payments.payment.ui

import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import app.feed.actions.ActivityUtils
import app.injection.PersonalDaggerHelper
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarWrapperActivity
import timber.log.Timber

class PaymentWrapperActivity : CollapsibleToolbarWrapperActivity() {

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    var paymentFragment: PaymentFragment? = null

    override fun createContentFragment(): Fragment {
        val fragment = PaymentFragment()
        // Arguments are set to a fresh Bundle first, so they are not null when the extras are
        // stored.
        fragment.arguments = Bundle()
        ActivityUtils.setFragmentExtras(fragment, ActivityUtils.requireActivityExtras(this))

        paymentFragment = fragment
        return fragment
    }

    override fun shouldListenForKeyboard(): Boolean = false

    override fun onBackPressed() {
        if (!canContinueBack()) return

        super.onBackPressed()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, verticalOffset: Int) {
        super.onOffsetChanged(appBarLayout, verticalOffset)

        // don't allow toolbar to show up
        appBarLayout.setExpanded(false, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // The up button follows the same check as back; when it is refused, false is returned, as
        // if the item were not handled.
        if (item.itemId == android.R.id.home) {
            val canContinueBackAction = canContinueBack()
            if (canContinueBackAction) super.onBackPressed()
            return canContinueBackAction
        }

        return super.onOptionsItemSelected(item)
    }

    fun canContinueBack(): Boolean {
        // With no fragment created yet, the result is false and back is held.
        val canContinueBackAction = paymentFragment?.isLocked() ?: false
        Timber.tag("PaymentWrapperActivity").d("canContinueBackAction=$canContinueBackAction")
        return canContinueBackAction
    }

    /**
     * Goes straight to the default back behaviour, skipping canContinueBack and so the leave
     * dialog.
     */
    fun confirmBackPress() {
        Timber.tag("PaymentWrapperActivity").d("onBackPressConfirmed")
        super.onBackPressed()
    }
}
