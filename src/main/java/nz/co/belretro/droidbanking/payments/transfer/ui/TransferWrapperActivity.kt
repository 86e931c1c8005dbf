/*
 * Hosts TransferFragment inside a collapsible-toolbar wrapper and copies the activity's extras
 * into the fragment. Hardware back and the toolbar up button both check the fragment's isLocked
 * before leaving. confirmBackPress skips that check.
 */
package nz.co.belretro.droidbanking.payments.transfer.ui

import app.feed.actions.ActivityUtils
import app.injection.PersonalDaggerHelper
import android.os.Bundle
import android.view.MenuItem
import androidx.fragment.app.Fragment
import com.google.android.material.appbar.AppBarLayout
import logging.Logger
import nz.co.belretro.droidbanking.features.fenleto.mainscreen.ui.CollapsibleToolbarWrapperActivity

class TransferWrapperActivity : CollapsibleToolbarWrapperActivity() {

    var fragment: TransferFragment? = null

    init {
        PersonalDaggerHelper.getPersonalDaggerInterface().injectMembers(this)
    }

    /**
     * The created fragment is kept in fragment so the back checks can query it. The activity's
     * extras become the fragment's extras.
     */
    override fun createContentFragment(): Fragment = TransferFragment().apply {
        val args = Bundle()
        setArguments(args)
        ActivityUtils.setFragmentExtras(this, ActivityUtils.getActivityExtras(this@TransferWrapperActivity))
        fragment = this
    }

    public override fun shouldListenForKeyboard() = false

    fun canContinueBackAction(): Boolean {
        // When no fragment has been created, the result is false and back navigation is blocked.
        val canContinue = fragment?.isLocked() ?: false
        Logger.tag("TransferWrapperActivity")
        Logger.log("canContinueBackAction=$canContinue")
        return canContinue
    }

    fun confirmBackPress() {
        Logger.tag("TransferWrapperActivity")
        Logger.log("onBackPressConfirmed")
        // This calls the superclass directly, so it skips the isLocked check in the override
        // below.
        super.onBackPressed()
    }

    override fun onBackPressed() {
        if (!canContinueBackAction()) return
        super.onBackPressed()
    }

    override fun onOffsetChanged(appBarLayout: AppBarLayout, offset: Int) {
        super.onOffsetChanged(appBarLayout, offset)
        // Every offset change collapses the app bar again without animation, so it stays
        // collapsed.
        appBarLayout.setExpanded(false, false)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle action bar item clicks here.
        if (item.itemId == android.R.id.home) {
            // When back is blocked, up returns false and the superclass handler is not called.
            return if (canContinueBackAction()) {
                super.onBackPressed()
                true
            } else {
                false
            }
        }

        return super.onOptionsItemSelected(item)
    }
}
